/*
 * Opens the menu on the main screen; the constructor argument is unused.
 */
package bawa.game;

public final class OpenMenuAction implements Action
{
	public final void perform()
	{
		Game.getMainScreen().openMenu();
	}

	OpenMenuAction(MainMenu state)
	{
	}
}
