/*
 * Menu action whose perform starts the game through Game.run.
 */
package bawa.game;

public final class GameStartAction implements Action
{
	GameStartAction(final Menu menu)
	{
	}
	
	public final void perform()
	{
		Game.run();
	}
}
