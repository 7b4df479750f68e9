/*
 * Shows the objective hint alert, passing SetStage2Action as the next command in this chain.
 */
package bawa.actions;

public final class ShowHintAction implements Command {
   ShowHintAction(ShowControlsAction action) {
   }

   public final void perform() {
      UiManager.showAlert("Hãy cố gắng bắn rơi tên lính đối thủ của bạn", new SetStage2Action(this));
   }
}
