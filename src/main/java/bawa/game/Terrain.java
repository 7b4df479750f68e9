package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 36); it holds no state.
 */
public final class Terrain
{
	public static void cleanup()
	{
	}
}
