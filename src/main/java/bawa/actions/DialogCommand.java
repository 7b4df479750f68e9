package bawa.actions;

/**
 * A dialog button: its label and the Command it runs; an empty label is not offered.
 */
public final class DialogCommand {
   final String label;
   final Command action;
   final javax.microedition.lcdui.Command command;

   public DialogCommand(String label, Command action) {
      this.label = label;
      this.action = action;
      command = new javax.microedition.lcdui.Command(label, javax.microedition.lcdui.Command.SCREEN, 1);
   }
}
