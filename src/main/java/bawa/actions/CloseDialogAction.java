package bawa.actions;

public final class CloseDialogAction implements Command {
   CloseDialogAction(dr client) {
   }

   public final void perform() {
      UiManager.clear();
   }
}
