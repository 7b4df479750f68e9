package bawa.game;

/**
 * Named by ClassCleanup (table 1, index 10); it holds no state.
 */
public final class Camera
{
	public static void cleanup()
	{
	}
}
