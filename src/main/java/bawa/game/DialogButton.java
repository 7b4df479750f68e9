package bawa.game;

/**
 * A dialog button: its label and the action it runs.
 */
public final class DialogButton {
	final String label;
	final Action action;

	public DialogButton(String label, Action action) {
		this.label = label;
		this.action = action;
	}
}
