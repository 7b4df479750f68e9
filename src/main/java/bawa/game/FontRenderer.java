package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 32); it holds no state.
 */
public final class FontRenderer
{
	public static void cleanup()
	{
	}
}
