/*
 * Sets the GameScreen tutorial step to 1 once the movement hint is dismissed.
 */
package bawa.game;

public final class MovementTutorialDone implements Action
{
	public final void perform()
	{
		GameScreen.setTutorialStep(1);
	}

	MovementTutorialDone(MovementHelpAction state)
	{
	}
}
