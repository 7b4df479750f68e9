package bawa.game;

import java.util.Vector;

/**
 * The player list: the rooms the server lists. Named by ClassCleanup (table 1, index 5); it holds
 * no static state.
 */
public final class Room extends GameState {
	// The list last shown; null until the server sent one.
	public Vector room;
	public int mode;

	Room() {
		super("Danh sách phòng");
	}

	public void setPlayers(Vector players) {
		room = players;
		lines = players;
	}

	public static void cleanup() {
	}
}
