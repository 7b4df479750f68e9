/*
 * Menu action that calls NetworkClient.getInstance().sendOption(6) when performed.
 */
package bawa.game;

public final class SendOptionSixAction implements Action {
	SendOptionSixAction(OptionMenu menu) {
	}

	public final void perform() {
		NetworkClient.getInstance().sendOption(6);
	}
}
