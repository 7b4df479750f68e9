package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 35); it holds no state.
 */
public final class Sprite
{
	public static void cleanup()
	{
	}
}
