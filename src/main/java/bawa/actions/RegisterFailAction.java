/*
 * Shows a fixed Vietnamese alert saying the registration message could not be sent.
 */
package bawa.actions;

public final class RegisterFailAction implements Command {
   RegisterFailAction(GameActions client) {
   }

   public final void perform() {
      UiManager.showAlert("Không thể gửi tin nhắn đăng ký. Xin kiểm tra tiền và thử khởi động lại game.");
   }
}
