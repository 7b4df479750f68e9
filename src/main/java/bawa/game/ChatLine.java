/*
 * One received message, fixed at construction; toString gives the sender's name, a colon and the
 * text.
 */
package bawa.game;

/**
 * A message of the chat list.
 */
public final class ChatLine {
	public final int fromId;
	public final String fromName;
	public final String text;

	public ChatLine(int fromId, String fromName, String text) {
		this.fromId = fromId;
		this.fromName = fromName;
		this.text = text;
	}

	public String toString() {
		return fromName + ": " + text;
	}
}
