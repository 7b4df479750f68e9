package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 25); it holds no state.
 */
public final class Bullet
{
	public static void cleanup()
	{
	}
}
