package bawa.game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import app.ClassInit;

/**
 * The socket to the game server: send writes the requests, and a reader thread hands each server
 * message to its handler in GameActions. Every message is a byte command, a short length, then
 * the payload.
 */
public final class ConnectionManager implements Runnable {
	private static ConnectionManager instance;
	private StreamConnection socket;
	private DataInputStream in;
	private DataOutputStream out;

	public static ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
			ClassInit.classInitialized(21, -28, 1);
		}
		return instance;
	}

	/**
	 * Connects to host:port and starts reading; a refused connection throws.
	 */
	public void setServerIp(String host, int port) throws IOException {
		socket = (StreamConnection) Connector.open("socket://" + host + ":" + port);
		in = socket.openDataInputStream();
		out = socket.openDataOutputStream();
		new Thread(this).start();
	}

	/**
	 * Sends m; with no connection (out is null) or a broken one, the connection has dropped.
	 */
	public void send(Message m) {
		try {
			final byte[] data = m.getData();
			synchronized (this) {
				out.writeByte(m.command);
				out.writeShort(data.length);
				out.write(data);
				out.flush();
			}
		} catch (Exception e) {
			drop();
		}
	}

	public void sendMessage(Message m) {
		send(m);
	}

	// Not connected any more: the next login connects again.
	private void drop() {
		out = null;
		GameActions.setRegistered(false);
		GameActions.getInstance().checkConnection();
	}

	public void run() {
		final DataInputStream input = in;
		try {
			while (true) {
				final int command = input.readByte();
				final byte[] data = new byte[input.readShort()];
				input.readFully(data);
				read(command, new DataInputStream(new ByteArrayInputStream(data)));
			}
		} catch (IOException e) {
			if (instance == this && input == in) {
				drop();
			}
		}
	}

	/**
	 * Decodes one server message and calls its handler.
	 */
	private static void read(int command, DataInputStream d) throws IOException {
		final GameActions h = GameActions.getInstance();
		switch (command) {
		case 1:
			TerrainMidlet.getInstance().myID = d.readInt();
			TerrainMidlet.getPlayer().coins = d.readInt();
			h.saveLoginAndOpenMenu();
			break;
		case 2:
			h.registerAccount(d.readUTF(), d.readBoolean(), d.readUTF(), d.readUTF());
			break;
		case 3:
			h.showPlayers(d.readByte(), list(d));
			break;
		case 4:
			h.showFriends(list(d));
			break;
		case 5:
			h.addFriendsFromSearch(list(d));
			break;
		case 6:
			h.onAddFriendResult(d.readByte());
			break;
		case 7:
			h.onDeleteFriendResult(d.readByte());
			break;
		case 8:
			final AvatarData a = new AvatarData();
			a.id = d.readShort();
			d.readUTF();
			a.imageData = new byte[d.readInt()];
			d.readFully(a.imageData);
			h.loadImageResource(a);
			break;
		case 9:
			final int host = d.readInt();
			final int map = d.readInt();
			final byte slot = d.readByte();
			h.startMatch(host, map, list(d), slot);
			break;
		case 10:
			h.addPlayerToRoom(d.readInt(), new PlayerInfo(d.readInt(), d.readUTF()));
			break;
		case 11:
			h.setPlayerReady(d.readInt(), d.readBoolean());
			break;
		case 12:
			h.removePlayer(d.readInt());
			break;
		case 13:
			final int sender = d.readInt();
			h.showChatMessage(d.readUTF(), sender);
			break;
		case 14:
			h.kickPlayer(d.readInt());
			break;
		case 15:
			h.sendInvite(d.readUTF());
			break;
		case 16:
			h.addMessageWindow(d.readUTF());
			break;
		case 17:
			h.addChatEntry(new ChatLine(d.readInt(), d.readUTF(), d.readUTF()));
			break;
		case 18:
			h.showError(d.readUTF());
			break;
		case 19:
			h.showInfo(d.readUTF());
			break;
		case 20:
			h.showMessage(d.readUTF());
			break;
		case 21:
			h.askDownload(d.readUTF(), d.readUTF());
			break;
		case 22:
			h.showRanking(d.readInt(), list(d));
			break;
		case 23:
			h.showRoomMembers(list(d));
			break;
		case 24:
			h.showItems(list(d));
			break;
		case 25:
			h.updateSlot(d.readInt(), d.readByte());
			break;
		case 26:
			h.changeMode(d.readByte());
			break;
		case 27:
			h.setSlot(d.readInt(), d.readByte());
			break;
		case 28:
			h.setPlayerScore(d.readInt(), d.readInt());
			break;
		}
	}

	// A short count, then that many entries: int id, UTF name.
	private static Vector list(DataInputStream d) throws IOException {
		final Vector v = new Vector();
		for (int n = d.readShort(); n > 0; --n) {
			v.addElement(new PlayerInfo(d.readInt(), d.readUTF()));
		}
		return v;
	}

	/**
	 * Closes the socket; its reader then ends without reporting a drop.
	 */
	public static void cleanup() {
		final ConnectionManager c = instance;
		instance = null;
		if (c != null && c.socket != null) {
			try {
				c.socket.close();
			} catch (IOException e) {
			}
		}
	}
}
