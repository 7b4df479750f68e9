package bawa.game;

import java.io.IOException;

import app.ClassInit;

/**
 * The one client instance, with the room and friend requests. Named by ClassCleanup (table 1,
 * index 18).
 */
public final class FriendManager extends Client {
	private static FriendManager instance;

	public static FriendManager getInstance() {
		if (instance == null) {
			instance = new FriendManager();
			ClassInit.classInitialized(18, -28, 1);
		}
		return instance;
	}

	public void requestRoomList() {
		send(new Message(3));
	}

	public void reloadFriends() {
		send(new Message(4));
	}

	public void addFriend(int id) {
		final Message m = new Message(5);
		try {
			m.getOutput().writeInt(id);
		} catch (IOException e) {
		}
		send(m);
	}

	public static void cleanup() {
		instance = null;
	}
}
