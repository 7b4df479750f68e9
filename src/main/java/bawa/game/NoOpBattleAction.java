/*
 * Its perform method has an empty body, so running it changes nothing.
 */
package bawa.game;

public final class NoOpBattleAction implements Action
{
	NoOpBattleAction(final BattleScreen owner) {}
	
    public final void perform() {
    }
}
