/*
 * Menu action whose perform() only calls Game.close().
 */
package bawa.game;

public final class DismissAction implements Action {
	DismissAction(OptionMenu menu) {
	}

	public final void perform() {
		Game.close();
	}
}
