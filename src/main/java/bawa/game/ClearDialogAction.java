/*
 * Dismisses the top dialog by passing null to Game.setTopDialog.
 */
package bawa.game;

public final class ClearDialogAction implements Action
{
	ClearDialogAction() {}
	
    public final void perform() {
    	Game.setTopDialog(null);
    }
}
