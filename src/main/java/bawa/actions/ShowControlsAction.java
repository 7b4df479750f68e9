/*
 * Shows an alert explaining arrow-key aiming and holding the centre key to fire, passing
 * ShowHintAction as the next command.
 */
package bawa.actions;

public final class ShowControlsAction implements Command {
   ShowControlsAction(ListView view) {
   }

   public final void perform() {
      UiManager.showAlert(
         "Dùng các phím mũi tên lên xuống để nhắm. Nhấn và giữ phím giữa để canh lực và bắn.", new ShowHintAction(this)
      );
   }
}
