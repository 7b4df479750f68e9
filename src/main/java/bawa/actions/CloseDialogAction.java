/*
 * Command that clears the UI manager's current state when performed.
 */
package bawa.actions;

public final class CloseDialogAction implements Command {
   CloseDialogAction(GameActions client) {
   }

   public final void perform() {
      UiManager.clear();
   }
}
