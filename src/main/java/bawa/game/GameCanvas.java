package bawa.game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Ticker;

/**
 * The canvas: clouds and sun, the current screen, the overlays, then the dialog over the dim. Its
 * tick thread moves the clouds, ticks the overlays and shows their text on a form. Named by
 * ClassCleanup (table 1, index 33); it holds no static state.
 */
public final class GameCanvas extends Canvas implements CommandListener, Runnable {
	volatile boolean running = true;
	// The screen or dialog whose commands the canvas offers.
	private GameState owner;
	private final Vector shown = new Vector();
	private final Command dismiss = new Command("Trở về", Command.BACK, 1);
	private final DismissAction2 dismissAction = new DismissAction2(this);

	GameCanvas() {
		setCommandListener(this);
	}

	/**
	 * Offers the commands of s; a screen (not a dialog) also gets the back command.
	 */
	void setOwner(GameState s) {
		for (int i = 0; i < shown.size(); ++i) {
			removeCommand((Command) shown.elementAt(i));
		}
		shown.removeAllElements();
		for (int i = 0; i < s.commands.size(); ++i) {
			shown.addElement(s.commands.elementAt(i));
		}
		if (!(s instanceof Dialog)) {
			shown.addElement(dismiss);
		}
		for (int i = 0; i < shown.size(); ++i) {
			addCommand((Command) shown.elementAt(i));
		}
		owner = s;
	}

	public void commandAction(Command c, Displayable d) {
		if (c == dismiss) {
			dismissAction.perform();
		} else {
			owner.commandAction(c, d);
		}
	}

	protected void keyPressed(int keyCode) {
		Game.getCurrentScreen().keyPressed(getGameAction(keyCode));
	}

	protected void paint(Graphics g) {
		if (Game.current == null) {
			// Reset: the MIDlet has ended.
			return;
		}
		g.setColor(0xC0E8FF);
		g.fillRect(0, 0, getWidth(), getHeight());
		MapBackground.paint(g);
		Game.getCurrentScreen().paint(g);
		final Vector overlays = Game.getOverlays();
		synchronized (overlays) {
			for (int i = 0; i < overlays.size(); ++i) {
				((Widget) overlays.elementAt(i)).paint(g);
			}
		}
		if (Game.top != null) {
			BackgroundTiler.fillTiled(g, 0, 0, getWidth(), getHeight());
			Game.top.paint(g);
		}
	}

	public void run() {
		while (running) {
			MapBackground.scroll();
			final Vector overlays = Game.getOverlays();
			// Backwards, since an overlay may take itself out.
			synchronized (overlays) {
				for (int i = overlays.size() - 1; i >= 0; --i) {
					((Widget) overlays.elementAt(i)).update();
				}
			}
			Game.getCurrentScreen().update();
			showTicker(Game.getCurrentScreen().form, overlays);
			repaint();
			try {
				Thread.sleep(80);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * A screen shown as its form has no canvas to draw the overlays on: their text is its ticker,
	 * while there is any.
	 */
	private static void showTicker(Form form, Vector overlays) {
		String text = "";
		synchronized (overlays) {
			for (int i = 0; i < overlays.size(); ++i) {
				final String line = ((Widget) overlays.elementAt(i)).getText();
				if (text.indexOf(line) < 0) {
					text = (text + " " + line).trim();
				}
			}
		}
		final Ticker shown = form == null ? null : form.getTicker();
		if (form != null && !text.equals(shown == null ? "" : shown.getString())) {
			form.setTicker(text.length() == 0 ? null : new Ticker(text));
		}
	}

	public static void cleanup() {
	}
}
