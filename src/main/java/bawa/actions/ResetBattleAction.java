/*
 * Returns battle state to stage 0, clears the busy flag, then shows the menu screen.
 */
package bawa.actions;

public final class ResetBattleAction implements Command {
   ResetBattleAction(ListView view) {
   }

   public final void perform() {
      ListView.setStage(0);
      ListView.setBusy(false);
      UiManager.getMenuScreen().show();
   }
}
