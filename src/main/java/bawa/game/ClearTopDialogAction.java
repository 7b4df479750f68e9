/*
 * Removes the current top dialog through Game.setTopDialog(null) when performed.
 */
package bawa.game;

public final class ClearTopDialogAction implements Action
{
	ClearTopDialogAction() {}
	
    public final void perform() {
    	Game.setTopDialog(null);
    }
}
