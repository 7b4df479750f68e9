package bawa.actions;

/**
 * The connection under the name dr uses; NetworkClient holds it.
 */
public final class ServerConnection extends NetworkClient {
}
