package bawa.game;

/**
 * The game menu: start and exit. Named by ClassCleanup (table 1, index 8); it holds no static
 * state.
 */
public final class Menu extends GameState {
	Menu() {
		super("Menu");
		add("Vào game", new GameStartAction(this));
		add("Thoát", new ExitAction(this));
	}

	public static void cleanup() {
	}
}
