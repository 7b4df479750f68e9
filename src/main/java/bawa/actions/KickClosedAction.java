/*
 * Clears the UI, then shows the room list screen, or the menu screen when the room list's items
 * are still null.
 */
package bawa.actions;

public final class KickClosedAction implements Command {
   KickClosedAction(GameActions client) {
   }

   public final void perform() {
      UiManager.clear();
      if (UiManager.getRoomListScreen().items == null) {
         UiManager.getMenuScreen().show();
      } else {
         UiManager.getRoomListScreen().show();
      }
   }
}
