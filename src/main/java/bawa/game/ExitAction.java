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
		TerrainMidlet.getInstance().notifyDestroyed();
	}
}
