/*
 * Shows a fixed notice through Game.showNotice, passing along a SetStateTwoAction that sets
 * GameScreen's countdown to 2.
 */
package bawa.game;

public final class ShowAimTipAction implements Action
{
	ShowAimTipAction(final ShowMovementTipAction owner) {}
	
    public final void perform() {
        Game.showNotice("H\u00e3y c\u1ed1 g\u1eafng b\u1eafn r\u01a1i t\u00ean l\u00ednh \u0111\u1ed1i th\u1ee7 c\u1ee7a b\u1ea1n", new SetStateTwoAction(this));
    }
}
