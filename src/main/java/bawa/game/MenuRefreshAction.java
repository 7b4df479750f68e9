/*
 * Menu action that calls refresh() on the menu from Game.getMenu().
 */
package bawa.game;

public final class MenuRefreshAction implements Action {
	MenuRefreshAction(ChatMenu menu) {
	}

	public final void perform() {
		Game.getMenu().refresh();
	}
}
