package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 22); it holds no state.
 */
public final class Settings
{
	public static void cleanup()
	{
	}
}
