/*
 * Refreshes the list GameScreen currently holds; the panel argument is ignored.
 */
package bawa.actions;

public final class RefreshListAction implements MenuAction {
   RefreshListAction(Panel panel) {
   }

   public final void perform() {
      GameScreen.getList().refresh();
   }
}
