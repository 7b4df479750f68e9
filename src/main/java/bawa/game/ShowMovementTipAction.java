/*
 * Shows a fixed notice and hands showNotice a ShowAimTipAction, which shows a second notice
 * carrying a SetStateTwoAction, so the two notices form a chain.
 */
package bawa.game;

public final class ShowMovementTipAction implements Action
{
	ShowMovementTipAction(final GameScreen owner) {}
	
    public final void perform() {
        Game.showNotice("D\u00f9ng c\u00e1c ph\u00edm m\u0169i t\u00ean l\u00ean xu\u1ed1ng \u0111\u1ec3 nh\u1eafm. Nh\u1ea5n v\u00e0 gi\u1eef ph\u00edm gi\u1eefa \u0111\u1ec3 canh l\u1ef1c v\u00e0 b\u1eafn.", new ShowAimTipAction(this));
    }
}
