/*
 * Shows the current ListView, not the one passed in, which is ignored.
 */
package bawa.actions;

public final class ShowListAction implements MenuAction {
   ShowListAction(ListView view) {
   }

   public final void perform() {
      ListView.getCurrent().show();
   }
}
