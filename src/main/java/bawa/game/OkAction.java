/*
 * Closes the current dialog when performed; the search screen argument is ignored.
 */
package bawa.game;

public final class OkAction implements Action
{
	public final void perform()
	{
		Game.closeDialog();
	}

	OkAction(FriendSearchScreen state)
	{
	}
}
