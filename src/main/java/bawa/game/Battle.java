/*
 * Holds the room's state and turns it into the screen's lines. Each change (init, seating, ready,
 * removal, seat state, mode, chat) ends in refresh, which rebuilds lines from scratch: a summary
 * line, one line per player in seating order, then the chat. update counts the chat's time down
 * and blanks it at zero.
 */
package bawa.game;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The match room: its host, map, mode, players, seats and chat. Named by ClassCleanup (table 1,
 * index 14); it holds no static state.
 */
public final class Battle extends BattleScreen {
	public byte gameMode;
	private int hostId;
	private int mapId;
	private Vector players = new Vector();
	// Seat number to its state.
	private final Hashtable slots = new Hashtable();
	private String chat = "";
	// Ticks left to show the chat.
	private int chatTime;

	Battle() {
		add("Tùy chọn", new Action() {
			public void perform() {
				Game.getInputPanel().show();
			}
		});
	}

	/**
	 * Replaces the players and seat states; each player goes through addPlayer, so each one
	 * refreshes the lines and asks for its avatar.
	 */
	public void init(int hostId, int mapId, Vector players) {
		this.hostId = hostId;
		this.mapId = mapId;
		this.players = new Vector();
		slots.clear();
		for (int i = 0; i < players.size(); ++i) {
			addPlayer(i, (PlayerInfo) players.elementAt(i));
		}
	}

	/**
	 * Seats p, and asks for its avatar when none is known.
	 */
	public void addPlayer(int slot, PlayerInfo p) {
		players.addElement(p);
		AvatarCache.getAvatar((short) p.id);
		refresh();
	}

	/**
	 * Linear search by id; null when no seated player has it, so removePlayer then changes nothing
	 * and setReady only refreshes.
	 */
	private PlayerInfo find(int id) {
		for (int i = 0; i < players.size(); ++i) {
			if (((PlayerInfo) players.elementAt(i)).id == id) {
				return (PlayerInfo) players.elementAt(i);
			}
		}
		return null;
	}

	String nameOf(int id) {
		final PlayerInfo p = find(id);
		return p != null ? p.name : String.valueOf(id);
	}

	public void setReady(int id, boolean ready) {
		final PlayerInfo p = find(id);
		if (p != null) {
			p.ready = ready;
		}
		refresh();
	}

	public void removePlayer(int id) {
		players.removeElement(find(id));
		refresh();
	}

	public void kickPlayer(int id) {
		removePlayer(id);
	}

	public void showChat(int senderId, String text, int time) {
		chat = nameOf(senderId) + ": " + text;
		chatTime = time;
		refresh();
	}

	public void update() {
		// With a time of 3, the third call clears the chat; a time of zero or less keeps it shown
		// until the next showChat.
		if (chatTime > 0 && --chatTime == 0) {
			chat = "";
			refresh();
		}
	}

	public void updateSlot(int position, byte state) {
		slots.put(new Integer(position), new Byte(state));
		refresh();
	}

	public void setSlot(int index, byte state) {
		updateSlot(index, state);
	}

	public void changeMode(byte mode) {
		gameMode = mode;
		refresh();
	}

	public void refresh() {
		final Vector v = new Vector();
		v.addElement("Bản đồ " + mapId + ", kiểu " + gameMode + ", ô " + slots);
		for (int i = 0; i < players.size(); ++i) {
			final PlayerInfo p = (PlayerInfo) players.elementAt(i);
			// A player counts as host by its own flag or by matching hostId.
			v.addElement(p.name + (p.host || p.id == hostId ? " (chủ bàn)" : "") + (p.ready ? " - sẵn sàng" : ""));
		}
		v.addElement(chat);
		lines = v;
	}

	public static void cleanup() {
	}
}
