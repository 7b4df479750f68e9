/*
 * Menu action that calls refresh() on the menu from GameScreen.getMenu().
 */
package bawa.actions;

public final class MenuRefreshAction implements MenuAction {
	MenuRefreshAction(Form menu) {
	}

	public final void perform() {
		GameScreen.getMenu().refresh();
	}
}
