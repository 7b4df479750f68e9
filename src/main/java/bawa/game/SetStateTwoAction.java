/*
 * Sets GameScreen's countdown value to 2; ShowAimTipAction hands it to showNotice.
 */
package bawa.game;

public final class SetStateTwoAction implements Action
{
	SetStateTwoAction(final ShowAimTipAction owner) {}
	
    public final void perform() {
        GameScreen.setCounterDown(2);
    }
}
