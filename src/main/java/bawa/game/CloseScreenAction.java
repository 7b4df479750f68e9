/*
 * Menu action whose perform() only calls Game.close().
 */
package bawa.game;

public final class CloseScreenAction implements Action {
	CloseScreenAction(OptionMenu menu) {
	}

	public final void perform() {
		Game.close();
	}
}
