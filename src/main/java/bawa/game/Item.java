package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 7); it holds no state.
 */
public final class Item
{
	public static void cleanup()
	{
	}
}
