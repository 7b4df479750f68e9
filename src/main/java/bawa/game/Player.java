package bawa.game;

/**
 * The logged-in player's account: the coins the server reported. Named by ClassCleanup (table 1,
 * index 4); it holds no static state.
 */
public final class Player {
	public int coins;

	public static void cleanup() {
	}
}
