package bawa.game;

import java.util.Vector;

/**
 * The shop list, which is also the battle screen's inventory. Named by ClassCleanup (table 1,
 * index 16); it holds no static state.
 */
public final class Shop extends GameState {
	Shop() {
		super("Cửa hàng");
	}

	public void setItems(Vector items) {
		lines = items;
	}

	public void open() {
		show();
	}

	public static void cleanup() {
	}
}
