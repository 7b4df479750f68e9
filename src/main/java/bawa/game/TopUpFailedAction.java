/*
 * Menu action that shows one fixed message through Game.showMessage when performed.
 */
package bawa.game;

public final class TopUpFailedAction implements Action {
	TopUpFailedAction(MainMenu menu) {
	}

	public final void perform() {
		Game.showMessage("Không thể gởi tin nhắn nạp tiền. Xin kiểm tra tiền và thử khởi động lại game.");
	}
}
