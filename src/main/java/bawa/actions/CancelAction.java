/*
 * Menu action that closes the current game screen; the screen argument is ignored.
 */
package bawa.actions;

public final class CancelAction implements MenuAction {
   CancelAction(MenuScreen screen) {
   }

   public final void perform() {
      GameScreen.close();
   }
}
