/*
 * Command that shows the menu screen when performed.
 */
package bawa.actions;

public final class ShowMenuAction implements Command {
   ShowMenuAction(LobbyScreen screen) {
   }

   public final void perform() {
      UiManager.getMenuScreen().show();
   }
}
