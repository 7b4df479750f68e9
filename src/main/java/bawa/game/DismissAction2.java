/*
 * Closes the current dialog when performed; the GameCanvas argument is not kept.
 */
package bawa.game;

public final class DismissAction2 implements Action
{
	public final void perform()
	{
		Game.closeDialog();
	}

	DismissAction2(GameCanvas state)
	{
	}
}
