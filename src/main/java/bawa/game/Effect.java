package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 11); it holds no state.
 */
public final class Effect
{
	public static void cleanup()
	{
	}
}
