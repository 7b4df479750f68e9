/*
 * Sends the input panel's text as a UTF string in message 18, cleans the message up and then shows
 * a confirmation; empty text is sent too.
 */
package bawa.game;

import java.io.IOException;

public final class SetPasswordAction implements Action {
	SetPasswordAction(OptionMenu menu) {
	}

	public final void perform() {
		NetworkClient client = NetworkClient.getInstance();
		String password = Game.getInputPanel().input.getText();
		Message message = new Message(18);
		try {
			message.writer().writeUTF(password);
		} catch (IOException e) {
		}
		client.session.sendMessage(message);
		message.cleanup();
		Game.showMessage("Đã đặt mật khẩu. Không ai vào được nếu không biết mật khẩu.");
	}
}
