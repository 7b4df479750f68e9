/*
 * Menu action that shows one fixed hint through Game.showMessage when performed.
 */
package bawa.game;

public final class ComposeHintAction implements Action {
	ComposeHintAction(ChatList menu) {
	}

	public final void perform() {
		Game.showMessage("Để soạn tin mới, xin vào mục Bạn Bè rồi chọn nhắn tin");
	}
}
