package bawa.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The messages received, the oldest at the top and the newest at the bottom (GameActions puts
 * each new one at index 0 and scrolls to the end), 40 pixels each; up and down scroll.
 */
public final class ChatList extends GameState {
	public int scrollY;

	ChatList() {
		super("Tin nhắn");
		add("Soạn tin", new ComposeHintAction(this));
		add("Vào trận", new PauseAction(this));
		add("Tiếp tục", new ResumeAction(this));
	}

	/**
	 * Seen: the launcher's count goes and so does the launcher.
	 */
	public void refresh() {
		final Chat launcher = Game.getGameLauncher();
		launcher.counter = 0;
		while (Game.getOverlays().removeElement(launcher)) {
		}
	}

	void keyPressed(int gameAction) {
		scrollY += gameAction == Canvas.DOWN ? 40 : gameAction == Canvas.UP ? -40 : 0;
	}

	public void paint(Graphics g) {
		g.setColor(0);
		text(g, title, 4);
		final int top = 24 - Math.max(0, scrollY);
		for (int i = 0; i < lines.size(); ++i) {
			text(g, lines.elementAt(i).toString(), top + (lines.size() - 1 - i) * 40);
		}
	}
}
