/*
 * Menu action that calls NetworkClient.getInstance().sendOption(2) when performed.
 */
package bawa.game;

public final class SendOptionTwoAction implements Action {
	SendOptionTwoAction(OptionMenu menu) {
	}

	public final void perform() {
		NetworkClient.getInstance().sendOption(2);
	}
}
