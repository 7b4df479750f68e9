/*
 * Menu action that asks the network client for menu 6; the screen argument is ignored.
 */
package bawa.actions;

public final class RequestMenu6Action implements MenuAction {
   RequestMenu6Action(MenuScreen screen) {
   }

   public final void perform() {
      NetworkClient.getInstance().requestMenu(6);
   }
}
