package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 13); it holds no state.
 */
public final class Explosion
{
	public static void cleanup()
	{
	}
}
