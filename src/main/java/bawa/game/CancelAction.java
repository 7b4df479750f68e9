/*
 * Menu action whose perform() only calls Game.close().
 */
package bawa.game;

public final class CancelAction implements Action {
	CancelAction(OptionMenu menu) {
	}

	public final void perform() {
		Game.close();
	}
}
