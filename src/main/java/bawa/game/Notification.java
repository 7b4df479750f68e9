package bawa.game;

import javax.microedition.lcdui.Graphics;

/**
 * The message box overlay: a notice at the bottom that goes away after a few seconds. Named by
 * ClassCleanup (table 1, index 28); it holds no static state.
 */
public final class Notification extends Widget {
	String text;
	// Ticks left to show.
	private int time;

	public void setText(String text) {
		this.text = text;
		time = 60;
	}

	public void update() {
		if (--time < 0) {
			removeFromScreen();
		}
	}

	public String getText() {
		return text;
	}

	public void paint(Graphics g) {
		final int h = Game.getScreenHeight();
		g.setColor(0xFFFFC0);
		g.fillRect(0, h - 40, Game.getScreenWidth(), 40);
		g.setColor(0);
		GameState.text(g, text, h - 38);
	}

	public static void cleanup() {
	}
}
