package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 26); it holds no state.
 */
public final class Team
{
	public static void cleanup()
	{
	}
}
