/*
 * Menu action that closes the current game screen; the screen argument is ignored.
 */
package bawa.actions;

public final class ReturnAction implements MenuAction {
   ReturnAction(MenuScreen screen) {
   }

   public final void perform() {
      GameScreen.close();
   }
}
