package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 0); it holds no state.
 */
public final class Resources
{
	public static void cleanup()
	{
	}
}
