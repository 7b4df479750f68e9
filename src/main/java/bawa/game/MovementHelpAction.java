/*
 * Shows the arrow-key movement hint; closing that alert runs MovementTutorialDone, which advances
 * the tutorial.
 */
package bawa.game;

public final class MovementHelpAction implements Action
{
	public final void perform()
	{
		Game.showAlert("Dùng các phím mũi tên qua lại để điều khiển nhân vật. Hãy thử xem.", new MovementTutorialDone(this));
	}

	MovementHelpAction(GameScreen state)
	{
	}
}
