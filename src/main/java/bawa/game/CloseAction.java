/*
 * Menu action whose perform() only calls Game.close().
 */
package bawa.game;

public final class CloseAction implements Action {
	CloseAction(Dialog menu) {
	}

	public final void perform() {
		Game.close();
	}
}
