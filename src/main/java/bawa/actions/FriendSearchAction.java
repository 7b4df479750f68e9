/*
 * Sends the input panel's text to the server as a UTF string in message 36, showing a loading
 * notice first and cleaning the message up after sending.
 */
package bawa.actions;

import java.io.IOException;

public final class FriendSearchAction implements MenuAction {
	FriendSearchAction(FriendsMenu menu) {
	}

	public final void perform() {
		// Text under 4 characters, such as "abc", only shows a message and sends nothing.
		if (GameScreen.getInputPanel().input.getText().length() < 4) {
			GameScreen.showMessage("Bạn phải nhập ít nhất 4 ký tự");
		} else {
			GameScreen.showLoading("Đang tìm người bạn này...");
			NetworkClient client = NetworkClient.getInstance();
			String name = GameScreen.getInputPanel().input.getText();
			Message message = new Message(36);
			try {
				message.writer().writeUTF(name);
			} catch (IOException e) {
			}
			client.session.sendMessage(message);
			message.cleanup();
		}
	}
}
