package bawa.game;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * A message with up to three buttons, drawn over the current screen. Named by ClassCleanup
 * (table 1, index 31); it holds no static state.
 */
public final class Dialog extends GameState {
	// Runs after the player picks a button (not after the close command).
	Action next;
	private final Command close = new Command("Thoát", Command.BACK, 9);
	private final CloseAction closeAction = new CloseAction(this);

	Dialog() {
		super("");
	}

	/**
	 * Shows text with the buttons; a button that is null or has an empty label is not offered.
	 */
	public void open(String text, DialogButton first, DialogButton second, DialogButton third) {
		open(text, first, second, third, null);
	}

	/**
	 * As open, with next to run after the player picks a button. The text changes last, once the
	 * buttons are in place.
	 */
	synchronized void open(String text, DialogButton first, DialogButton second, DialogButton third, Action next) {
		commands = new Vector();
		actions = new Vector();
		button(first);
		button(second);
		button(third);
		commands.addElement(close);
		actions.addElement(closeAction);
		this.next = next;
		final Vector v = new Vector();
		v.addElement(text);
		lines = v;
	}

	private void button(DialogButton b) {
		if (b != null && b.label.length() > 0) {
			add(b.label, b.action);
		}
	}

	public synchronized void commandAction(Command c, Displayable d) {
		final Action n = c == close ? null : next;
		next = null;
		super.commandAction(c, d);
		if (n != null) {
			n.perform();
		}
	}

	public void paint(Graphics g) {
		final int h = Game.getScreenHeight();
		g.setColor(0xFFFFFF);
		g.fillRect(2, h / 3, Game.getScreenWidth() - 4, h / 3);
		g.setColor(0);
		text(g, (String) lines.elementAt(0), h / 3 + 4);
	}

	public static void cleanup() {
	}
}
