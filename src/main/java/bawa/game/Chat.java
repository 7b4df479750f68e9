package bawa.game;

import javax.microedition.lcdui.Graphics;

/**
 * The launcher overlay: the count of new messages. Named by ClassCleanup (table 1, index 20); it
 * holds no static state.
 */
public final class Chat extends Widget {
	public int counter;

	public String getText() {
		return "Tin mới: " + counter;
	}

	public void paint(Graphics g) {
		g.setColor(0xFF0000);
		g.drawString(getText(), Game.getScreenWidth() - 4, 4, Graphics.TOP | Graphics.RIGHT);
	}

	public static void cleanup() {
	}
}
