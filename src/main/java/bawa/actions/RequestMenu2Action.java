/*
 * Menu action that asks the network client for menu 2; the screen argument is ignored.
 */
package bawa.actions;

public final class RequestMenu2Action implements MenuAction {
   RequestMenu2Action(MenuScreen screen) {
   }

   public final void perform() {
      NetworkClient.getInstance().requestMenu(2);
   }
}
