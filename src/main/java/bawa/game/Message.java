package bawa.game;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * An outgoing message: its command and the payload written to getOutput. Named by ClassCleanup
 * (table 1, index 9).
 */
public final class Message {
	final int command;
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private DataOutputStream output = new DataOutputStream(buffer);

	public Message(int command) {
		this.command = command;
	}

	public DataOutputStream getOutput() {
		return output;
	}

	public DataOutputStream writer() {
		return output;
	}

	byte[] getData() {
		return buffer.toByteArray();
	}

	/**
	 * Drops the payload once the message is sent.
	 */
	public void release() {
		buffer = null;
		output = null;
	}

	/**
	 * Message holds no static state; message.cleanup() after a send reaches this too.
	 */
	public static void cleanup() {
	}
}
