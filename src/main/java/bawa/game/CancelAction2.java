/*
 * Closes the current dialog when performed; the constructor argument is ignored.
 */
package bawa.game;

public final class CancelAction2 implements Action
{
	public final void perform()
	{
		Game.closeDialog();
	}

	CancelAction2(FriendSearchScreen state)
	{
	}
}
