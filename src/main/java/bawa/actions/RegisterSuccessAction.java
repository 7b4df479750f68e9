/*
 * Shows a fixed Vietnamese alert saying the registration details were sent successfully.
 */
package bawa.actions;

public final class RegisterSuccessAction implements Command {
   RegisterSuccessAction(GameActions client) {
   }

   public final void perform() {
      UiManager.showAlert("Đã gửi thông tin đăng ký thành công. Xin thoát game và chờ giây lát.");
   }
}
