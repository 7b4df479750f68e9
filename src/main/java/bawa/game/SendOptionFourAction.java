/*
 * Menu action that calls NetworkClient.getInstance().sendOption(4) when performed.
 */
package bawa.game;

public final class SendOptionFourAction implements Action {
	SendOptionFourAction(OptionMenu menu) {
	}

	public final void perform() {
		NetworkClient.getInstance().sendOption(4);
	}
}
