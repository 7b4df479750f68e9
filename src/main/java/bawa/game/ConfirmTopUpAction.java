/*
 * Confirms the top-up dialog held by GameScreen; the constructor argument is unused.
 */
package bawa.game;

public final class ConfirmTopUpAction implements Action
{
	public final void perform()
	{
		GameScreen.getTopUpDialog().confirm();
	}

	ConfirmTopUpAction(GameScreen state)
	{
	}
}
