/*
 * Command that clears the active dialog by setting it to null.
 */
package bawa.actions;

public final class ClearScreenAction2 implements Command {
   ClearScreenAction2() {
   }

   public final void perform() {
      UiManager.setActiveDialog(null);
   }
}
