package bawa.game;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Ticker;

import bawa.Emulator;

/**
 * Starts program B under MicroEmulator and drives it as the player does.
 */
final class Driver {
	static void start() {
		org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "bawa.game.TerrainMidlet"});
	}

	/** Waits (at most 5 s) until c holds. */
	static void await(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(c.getAsBoolean());
	}

	/** The text of the dialog on top, or "" when there is none. */
	static String dialog() {
		final Dialog d = Game.top;
		return d == null ? "" : (String) d.lines.elementAt(0);
	}

	static void awaitDialog(String start) throws InterruptedException {
		await(() -> dialog().startsWith(start));
	}

	static boolean handled() throws InterruptedException {
		return Emulator.handled(TerrainMidlet.getInstance());
	}

	static void held(Runnable r) {
		Emulator.held(TerrainMidlet.getInstance(), r);
	}

	static void type(int key) {
		Emulator.type(TerrainMidlet.getInstance(), key);
	}

	/** The text of the form's ticker, or "" when it has none. */
	static String ticker(Form form) {
		final Ticker t = form.getTicker();
		return t == null ? "" : t.getString();
	}

	/** Chooses the command labelled label on what is shown: the dialog, else the screen. */
	static void press(String label) {
		final GameState s = Game.top != null ? Game.top : Game.current;
		for (int i = 0; i < s.commands.size(); i++) {
			final Command c = (Command) s.commands.elementAt(i);
			if (c.getLabel().equals(label)) {
				s.commandAction(c, Game.top == null && s.form != null ? s.form : Game.canvas);
				return;
			}
		}
		fail("no command " + label + " on " + s.title);
	}
}
