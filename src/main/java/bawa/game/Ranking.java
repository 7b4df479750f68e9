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
	 * Shows the list; back returns to screen.
	 */
	public void setBackScreen(GameState screen) {
		show();
		back = screen;
	}

	public static void cleanup() {
	}
}
