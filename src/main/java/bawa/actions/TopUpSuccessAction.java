/*
 * Menu action that shows one fixed message through GameScreen.showMessage when performed.
 */
package bawa.actions;

public final class TopUpSuccessAction implements MenuAction {
	TopUpSuccessAction(Form menu) {
	}

	public final void perform() {
		GameScreen.showMessage("Đã nạp tiền xong. Xin chờ tin nhắn xác nhận. Lưu ý bạn chỉ nạp được 3 lần trong 5 phút.");
	}
}
