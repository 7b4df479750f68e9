package bawa.actions;

/**
 * The connection under the name GameActions uses; NetworkClient holds it.
 */
public final class ServerConnection extends NetworkClient {
}
