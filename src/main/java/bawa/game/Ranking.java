package bawa.game;

import java.util.Vector;

/**
 * The top list: a ranking page (mode 1) or a room's members (mode 2). Named by ClassCleanup
 * (table 1, index 27); it holds no static state.
 */
public final class Ranking extends GameState {
	public int page;
	public int mode;

	Ranking() {
		super("Xếp hạng");
	}

	public void setList(int mode, Vector list) {
		this.mode = mode;
		title = mode == 2 ? "Thành viên" : "Xếp hạng trang " + page;
		lines = list;
	}

	/**
	 * Shows the list opened from screen, which back returns to.
	 */
	public void setBackScreen(GameState screen) {
		Game.setCurrentScreen(screen);
		show();
	}

	public static void cleanup() {
	}
}
