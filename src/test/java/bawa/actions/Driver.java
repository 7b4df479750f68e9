package bawa.actions;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Ticker;

import bawa.Emulator;

/**
 * Starts program A under MicroEmulator and drives it as the player does.
 */
final class Driver {
   static void start() {
      org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "bawa.actions.TerrainMidlet"});
   }

   /** Waits (at most 5 s) until c holds. */
   static void await(BooleanSupplier c) throws InterruptedException {
      for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
         Thread.sleep(50);
      }
      assertTrue(c.getAsBoolean());
   }

   /** The text of the active dialog, or "" when there is none. */
   static String dialog() {
      Dialog d = GameScreen.active;
      return d == null ? "" : d.text;
   }

   static void awaitDialog(String start) throws InterruptedException {
      await(() -> dialog().startsWith(start));
   }

   static void awaitScreen(Panel p) throws InterruptedException {
      await(() -> GameScreen.getCurrent() == p && GameScreen.active == null);
   }

   /**
    * Chooses the command labelled label: a button of the dialog, else a command of the screen.
    * The emulator's event thread first shows the last screen change, as it does for the player.
    */
   static void press(String label) throws InterruptedException {
      handled();
      Dialog d = GameScreen.active;
      Panel p = GameScreen.getCurrent();
      Vector v = d != null ? d.commands : p.commands;
      for (int i = 0; i < v.size(); i++) {
         Command c = (Command) v.elementAt(i);
         if (c.getLabel().equals(label)) {
            GameScreen.canvas.commandAction(c, d == null && p.form != null ? p.form : GameScreen.canvas);
            return;
         }
      }
      fail("no command " + label + " on " + (d != null ? d.text : p.title));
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

   /** Presses OK on the alert that starts with text. */
   static void ok(String text) throws InterruptedException {
      awaitDialog(text);
      press("OK");
   }

   /** Shows the menu with the back link that a login gives it, whatever the last test left. */
   static void menu() {
      GameScreen.menu.show();
      GameScreen.menu.back = GameScreen.login;
   }

   /** The text of the form's ticker, or "" when it has none. */
   static String ticker(Form form) {
      Ticker t = form.getTicker();
      return t == null ? "" : t.getString();
   }

   static String lines(Panel p) {
      return String.valueOf(p.items);
   }
}
