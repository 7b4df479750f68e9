/*
 * Command that clears the active dialog by setting it to null.
 */
package bawa.actions;

public final class ClearScreenAction implements Command {
   ClearScreenAction() {
   }

   public final void perform() {
      UiManager.setActiveDialog(null);
   }
}
