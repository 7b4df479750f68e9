/*
 * Menu action that closes the current game screen; the list screen argument is ignored.
 */
package bawa.actions;

public final class DismissAction implements MenuAction {
   DismissAction(ListScreen screen) {
   }

   public final void perform() {
      GameScreen.close();
   }
}
