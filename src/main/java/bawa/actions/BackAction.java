/*
 * Menu action that closes the current game screen; the screen argument is ignored.
 */
package bawa.actions;

public final class BackAction implements MenuAction {
   BackAction(MenuScreen screen) {
   }

   public final void perform() {
      GameScreen.close();
   }
}
