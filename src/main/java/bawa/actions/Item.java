package bawa.actions;

import javax.microedition.lcdui.TextField;

/**
 * A text field of a screen, read with getText. Named by ClassCleanup (table 0, index 7); it holds
 * no static state.
 */
public final class Item extends TextField {
   Item(String label, String text, int constraints) {
      super(label, text, 30, constraints);
   }

   public String getText() {
      return getString();
   }

   public static void cleanup() {
   }
}
