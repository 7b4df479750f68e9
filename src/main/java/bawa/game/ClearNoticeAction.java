/*
 * When performed, clears the game's top dialog by setting it to null.
 */
package bawa.game;

public final class ClearNoticeAction implements Action
{
	ClearNoticeAction() {}
	
    public final void perform() {
    	Game.setTopDialog(null);
    }
}
