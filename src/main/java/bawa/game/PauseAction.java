/*
 * Chat-list action whose perform only calls Game.run.
 */
package bawa.game;

public final class PauseAction implements Action
{
	PauseAction(final ChatList menu)
	{
	}
	
	public final void perform()
	{
		Game.run();
	}
}
