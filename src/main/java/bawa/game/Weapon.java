package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 6); it holds no state.
 */
public final class Weapon
{
	public static void cleanup()
	{
	}
}
