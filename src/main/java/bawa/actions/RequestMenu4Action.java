/*
 * Menu action that asks the network client for menu 4; the screen argument is ignored.
 */
package bawa.actions;

public final class RequestMenu4Action implements MenuAction {
   RequestMenu4Action(MenuScreen screen) {
   }

   public final void perform() {
      NetworkClient.getInstance().requestMenu(4);
   }
}
