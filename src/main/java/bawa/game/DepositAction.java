/*
 * Parses the input panel's text as a coin amount and sends it as an int in message 19, after
 * closing the panel and checking the player's coins.
 */
package bawa.game;

import java.io.IOException;

public final class DepositAction implements Action {
	DepositAction(OptionMenu menu) {
	}

	public final void perform() {
		try {
			int amount = Integer.parseInt(Game.getInputPanel().input.getText());
			// A negative amount returns without closing; non-numeric text throws
			// NumberFormatException, which the outer catch ignores.
			if (amount < 0) return;
			Game.close();
			// Example: 500 with 300 coins shows a message and sends nothing.
			if (amount > TerrainMidlet.getPlayer().coins) {
				Game.showMessage("Bạn chỉ có " + TerrainMidlet.getPlayer().coins + " xu. Bạn chỉ có thể đặt tối đa được bao nhiêu đây.");
				return;
			}
			NetworkClient client = NetworkClient.getInstance();
			Message message = new Message(19);
			try {
				message.writer().writeInt(amount);
			} catch (IOException e) {
			}
			client.session.sendMessage(message);
			message.cleanup();
		} catch (Exception e) {
			// do nothing
		}
	}
}
