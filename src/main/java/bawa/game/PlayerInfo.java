package bawa.game;

/**
 * A player of a list the server sends: a room, a friend, a ranking or shop entry.
 */
public final class PlayerInfo {
	public int id;
	public String name;
	public boolean host;
	public boolean ready;

	public PlayerInfo(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
