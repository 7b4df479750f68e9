/*
 * Sends the input panel's text as a UTF string in message 54, cleans the message up and then shows
 * a confirmation.
 */
package bawa.game;

import java.io.IOException;

public final class SetTextAction implements Action {
	SetTextAction(OptionMenu menu) {
	}

	public final void perform() {
		// Empty input returns before any message is built or sent.
		if (Game.getInputPanel().input.getText().equals("")) return;
		NetworkClient client = NetworkClient.getInstance();
		String text = Game.getInputPanel().input.getText();
		Message message = new Message(54);
		try {
			message.writer().writeUTF(text);
		} catch (IOException e) {
		}
		client.session.sendMessage(message);
		message.cleanup();
		Game.showMessage("Đã đặt xong");
	}
}
