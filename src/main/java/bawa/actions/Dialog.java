package bawa.actions;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The dialog drawn over the screen: its text and up to three buttons, each an lcdui command of
 * the Canvas while the dialog is active. Named by ClassCleanup (table 0, index 31); it holds no
 * static state.
 */
public final class Dialog {
   String text;
   Vector commands = new Vector();
   /**
    * Runs after the button that dismisses an alert.
    */
   MenuAction next;
   private DialogCommand[] buttons = new DialogCommand[0];

   public void show(String text, DialogCommand first, DialogCommand second, DialogCommand third) {
      this.text = text;
      next = null;
      buttons = new DialogCommand[]{first, second, third};
      commands = new Vector();

      for (int i = 0; i < 3; i++) {
         if (buttons[i] != null && buttons[i].label.length() > 0) {
            commands.addElement(buttons[i].command);
         }
      }
   }

   final void press(javax.microedition.lcdui.Command c) {
      MenuAction after = next;

      for (int i = 0; i < 3; i++) {
         if (buttons[i] != null && buttons[i].command == c) {
            next = null;
            buttons[i].action.perform();
            if (after != null) {
               after.perform();
            }

            return;
         }
      }
   }

   final void render(Graphics g) {
      int top = UiManager.getScreenHeight() / 4;
      g.setColor(0xFFFFFF);
      g.fillRect(8, top, UiManager.getScreenWidth() - 16, top * 2);
      g.setColor(0);
      GameScreen.drawText(g, text, 12, top + 4, UiManager.getScreenWidth() - 24);
   }

   public static void cleanup() {
   }
}
