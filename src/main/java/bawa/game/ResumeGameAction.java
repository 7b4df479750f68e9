/*
 * Resets GameScreen's countdown to 0 and clears its waiting-for-players flag, then shows the main
 * menu.
 */
package bawa.game;

public final class ResumeGameAction implements Action
{
	ResumeGameAction(final GameScreen owner) {}
	
    public final void perform() {
        GameScreen.setCounterDown(0);
        GameScreen.setWaitingForPlayers(false);
        Game.getMainMenu().show();
    }
}
