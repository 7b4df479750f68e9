/*
 * Menu action that calls open() on the inventory from GameScreen.getInventory().
 */
package bawa.game;

public final class OpenInventoryAction implements Action {
	OpenInventoryAction(GameScreen menu) {
	}

	public final void perform() {
		GameScreen.getInventory().open();
	}
}
