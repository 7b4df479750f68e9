/*
 * Menu action whose perform() only calls GameScreen.close().
 */
package bawa.actions;

public final class HelpAction implements MenuAction {
	HelpAction(HelpScreen screen) {
	}

	public final void perform() {
		GameScreen.close();
	}
}
