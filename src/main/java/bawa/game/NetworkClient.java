package bawa.game;

import java.io.IOException;

/**
 * The client's requests. NetworkClient, Client and FriendManager name one client: the one
 * FriendManager instance, which each getInstance returns under its own type.
 */
public class NetworkClient {
	/** The connection's writer, under the names the callers use. */
	public final ConnectionManager session = ConnectionManager.getInstance(), sender = session, connection = session;

	public static NetworkClient getInstance() {
		return FriendManager.getInstance();
	}

	/**
	 * Room size: 2, 4, 6 or 8 players.
	 */
	public void sendOption(int players) {
		final Message m = new Message(20);
		try {
			m.getOutput().writeByte(players);
		} catch (IOException e) {
		}
		send(m);
	}

	/**
	 * Log in (1) or register a game ID (2) with the name and the password.
	 */
	void sendLogin(int command, String name, String password) {
		final Message m = new Message(command);
		try {
			m.getOutput().writeUTF(name);
			m.getOutput().writeUTF(password);
		} catch (IOException e) {
		}
		send(m);
	}

	final void send(Message m) {
		session.send(m);
		m.release();
	}
}
