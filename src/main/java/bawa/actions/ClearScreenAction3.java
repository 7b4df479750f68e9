/*
 * Command that clears the active dialog by setting it to null.
 */
package bawa.actions;

public final class ClearScreenAction3 implements Command {
   ClearScreenAction3() {
   }

   public final void perform() {
      UiManager.setActiveDialog(null);
   }
}
