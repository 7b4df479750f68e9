/*
 * Menu action that asks the network client for menu 8; the screen argument is ignored.
 */
package bawa.actions;

public final class RequestMenu8Action implements MenuAction {
   RequestMenu8Action(MenuScreen screen) {
   }

   public final void perform() {
      NetworkClient.getInstance().requestMenu(8);
   }
}
