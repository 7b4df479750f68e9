/*
 * Sets GameScreen's static countdown value to 3 when performed.
 */
package bawa.game;

public final class SetStateThreeAction implements Action
{
	SetStateThreeAction(final GameScreen owner) {}
	
    public final void perform() {
        GameScreen.setCounterDown(3);
    }
}
