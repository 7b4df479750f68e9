package bawa.game;

public final class ExitAction implements Action
{
	/**
	 * The menu argument is not kept; perform only ends the MIDlet.
	 */
	ExitAction(final Menu menu)
	{
	}
	
	public final void perform()
	{
		// notifyDestroyed does not call destroyApp, so it runs first.
		TerrainMidlet.getInstance().destroyApp(true);
		TerrainMidlet.getInstance().notifyDestroyed();
	}
}
