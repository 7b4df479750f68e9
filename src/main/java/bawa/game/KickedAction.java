/*
 * Closes the in-game dialog, then shows the player list if it still has a room, or the main menu
 * when its room is null.
 */
package bawa.game;

public final class KickedAction implements Action
{
	KickedAction(final GameActions owner) {}
	
    public final void perform() {
        Game.closeIngameDialog();
        if (Game.getPlayerList().room == null) {
            Game.getMainMenu().show();
        }
        else {
            Game.getPlayerList().show();
        }
    }
}
