/*
 * Shows the main menu when performed, replacing the current screen.
 */
package bawa.game;

public final class BackToMenuAction implements Action
{
	BackToMenuAction(final InfoScreen owner) {}
	
    public final void perform() {
        Game.getMainMenu().show();
    }
}
