/*
 * Closes the current in-game dialog through Game.closeIngameDialog when performed.
 */
package bawa.game;

public final class CloseDialogAction implements Action
{
	CloseDialogAction(final GameActions owner) {}
	
    public final void perform() {
        Game.closeIngameDialog();
    }
}
