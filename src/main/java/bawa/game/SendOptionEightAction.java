/*
 * Menu action that calls NetworkClient.getInstance().sendOption(8) when performed.
 */
package bawa.game;

public final class SendOptionEightAction implements Action {
	SendOptionEightAction(OptionMenu menu) {
	}

	public final void perform() {
		NetworkClient.getInstance().sendOption(8);
	}
}
