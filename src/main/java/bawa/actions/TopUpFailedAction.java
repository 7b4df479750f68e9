/*
 * Menu action that only shows a fixed failure message; the form argument is ignored.
 */
package bawa.actions;

public final class TopUpFailedAction implements MenuAction {
   TopUpFailedAction(Form form) {
   }

   public final void perform() {
      GameScreen.showMessage("Không thể gởi tin nhắn nạp tiền. Xin kiểm tra tiền và thử khởi động lại game.");
   }
}
