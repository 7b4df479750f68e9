package bawa.game;

import javax.microedition.lcdui.TextField;

/**
 * A text field read with getText, as the callers do.
 */
public final class TextInput extends TextField {
	TextInput(String label, String text) {
		super(label, text, 32, TextField.ANY);
	}

	public String getText() {
		return getString();
	}
}
