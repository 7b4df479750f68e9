package bawa.game;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

/**
 * A screen: its title, its text lines and the Commands that run its actions. A screen with text
 * fields is shown as a Form; the others are drawn on the canvas.
 */
public class GameState extends Widget implements CommandListener {
	String title;
	Vector lines = new Vector();
	Vector commands = new Vector();
	Vector actions = new Vector();
	// The screen this one was opened from; Game.close goes back to it.
	GameState back;
	Form form;

	GameState(String title) {
		this.title = title;
	}

	/**
	 * Adds a command that runs action; the form, if any, offers it too.
	 */
	final Command add(String label, Action action) {
		final Command c = new Command(label, Command.SCREEN, commands.size());
		commands.addElement(c);
		actions.addElement(action);
		if (form != null) {
			form.addCommand(c);
		}
		return c;
	}

	/**
	 * Puts a text field on the screen's form, which is made on the first call.
	 */
	final TextInput field(String label, String text) {
		if (form == null) {
			form = new Form(title);
			form.setCommandListener(this);
		}
		final TextInput f = new TextInput(label, text);
		form.append(f);
		return f;
	}

	/**
	 * Shows this screen, which keeps the current one to go back to; going back to a screen that the
	 * current one came from keeps the screen that it came from, so going back never loops.
	 */
	public void show() {
		GameState from = Game.getCurrentScreen();
		while (from != null && from != this) {
			from = from.back;
		}
		if (from == null) {
			back = Game.getCurrentScreen();
		}
		refresh();
		Game.setCurrentScreen(this);
	}

	public boolean isShowing() {
		return Game.getCurrentScreen() == this;
	}

	/**
	 * Rebuilds the lines from what the screen shows; show calls it.
	 */
	public void refresh() {
	}

	void keyPressed(int gameAction) {
	}

	public void commandAction(Command c, Displayable d) {
		final int i = commands.indexOf(c);
		if (i >= 0) {
			((Action) actions.elementAt(i)).perform();
		}
	}

	public void paint(Graphics g) {
		g.setColor(0);
		int y = text(g, title, 4);
		for (int i = 0; i < lines.size(); ++i) {
			y = text(g, String.valueOf(lines.elementAt(i)), y);
		}
	}

	/**
	 * Draws s from y, wrapped at spaces to the screen width, and returns the y below it.
	 */
	static int text(Graphics g, String s, int y) {
		final Font f = g.getFont();
		final int w = Game.getScreenWidth() - 8;
		while (s.length() > 0) {
			int n = s.length();
			while (n > 1 && f.substringWidth(s, 0, n) > w) {
				final int space = s.lastIndexOf(' ', n - 1);
				n = space > 0 ? space : n - 1;
			}
			g.drawString(s.substring(0, n), 4, y, Graphics.TOP | Graphics.LEFT);
			s = s.substring(n).trim();
			y += f.getHeight();
		}
		return y;
	}
}
