/*
 * Chat-list action that, like PauseAction, only calls Game.run.
 */
package bawa.game;

public final class ResumeAction implements Action
{
	ResumeAction(final ChatList menu)
	{
	}
	
	public final void perform()
	{
		Game.run();
	}
}
