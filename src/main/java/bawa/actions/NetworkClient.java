/*
 * Holds the single connection to the game server. connect opens a socket and starts a reader
 * thread in run, which parses each framed server message and calls the matching GameActions
 * method. The request methods build a Message and pass it to send, which frames it onto the same
 * socket. A failed write, or an I/O error in the current reader, marks the client disconnected
 * through drop. connect must run before any request. cleanup forgets the instance and closes its
 * socket.
 */
package bawa.actions;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import app.ClassInit;

/**
 * The connection to the game server, also named ServerConnection: it writes the requests (sender,
 * connection and session are this one writer), and its reader thread hands each server message to
 * its handler in GameActions. Named by ClassCleanup (table 0, index 18).
 */
public class NetworkClient implements Runnable {
   /**
    * cleanup sets this to null, which also tells a running reader that it is stale.
    */
   private static NetworkClient instance;
   public final NetworkClient sender = this;
   public final NetworkClient connection = this;
   public final NetworkClient session = this;
   private StreamConnection socket;
   private DataInputStream in;
   private DataOutputStream out;

   NetworkClient() {
   }

   public static synchronized NetworkClient getInstance() {
      if (instance == null) {
         instance = new NetworkClient();
         // Reported once, when the client is created.
         ClassInit.classInitialized(18, -28, 0);
      }

      return instance;
   }

   /**
    * Opens the socket and starts reading the server's messages.
    */
   public final void connect(String host, int port) throws IOException {
      socket = (StreamConnection)Connector.open("socket://" + host + ":" + port);
      in = socket.openDataInputStream();
      // Both streams exist before the reader thread starts, so run can read from in at once.
      out = socket.openDataOutputStream();
      new Thread(this).start();
   }

   /**
    * Writes the command, the payload's length and the payload; with no connection (out is null)
    * or a broken one, the connection has dropped.
    */
   public final synchronized void send(Message message) {
      // A frame is one command byte, a two-byte payload length, then the payload. Login with name
      // "ab" and password "cd" gives a payload of 2+2 and 2+2 bytes, so 8, and an 11-byte frame.
      // The method is synchronized so frames from different threads never interleave.
      try {
         out.writeByte(message.command);
         out.writeShort(message.payload.size());
         message.payload.writeTo(out);
         out.flush();
      } catch (Exception e) {
         // Any exception counts, including the NullPointerException thrown when connect has not
         // run.
         drop();
      }
   }

   /**
    * Not connected any more: GameActions is told of it.
    */
   private void drop() {
      GameActions.setConnected(false);
      GameActions.getInstance().checkConnection();
   }

   public final void sendMessage(Message message) {
      send(message);
   }

   /**
    * Request 1 (log in) or 2 (register a game ID) with its two fields.
    */
   public final void login(int command, String name, String password) {
      Message message = new Message(command);

      try {
         message.writer().writeUTF(name);
         message.writer().writeUTF(password);
      } catch (IOException e) {
      }

      send(message);
   }

   public final void requestMenu(int size) {
      // Command 20 with one byte: size 4 gives the single payload byte 4 and a 4-byte frame.
      request(20, size, 1);
   }

   public final void requestRoomList() {
      request(3, 0, 0);
   }

   public final void reloadFriends() {
      request(4, 0, 0);
   }

   public final void addFriend(int id) {
      request(5, id, 4);
   }

   /**
    * A request whose payload is nothing, one byte or one int.
    */
   private void request(int command, int value, int size) {
      // Any size other than 1 or 4 writes nothing and ignores value, as the room list and friends
      // requests do, which gives a 3-byte frame.
      Message message = new Message(command);

      try {
         if (size == 1) {
            message.writer().writeByte(value);
         } else if (size == 4) {
            message.writer().writeInt(value);
         }
      } catch (IOException e) {
      }

      send(message);
   }

   /**
    * An entry is an int id followed by a UTF name; ready stays false.
    */
   private RoomPlayer entry() throws IOException {
      RoomPlayer player = new RoomPlayer();
      player.id = in.readInt();
      player.name = in.readUTF();
      return player;
   }

   private Vector list() throws IOException {
      Vector list = new Vector();

      // The count is a signed short, so zero or a negative count gives an empty list.
      for (int i = in.readShort(); i > 0; i--) {
         list.addElement(entry());
      }

      return list;
   }

   /**
    * Reads the server's messages until the connection drops, which GameActions is told of.
    */
   public void run() {
      GameActions handler = GameActions.getInstance();

      try {
         while (true) {
            byte command = in.readByte();
            // Known commands read their fields directly and use length only in the default case.
            short length = in.readShort();
            int id;
            switch (command) {
            case 1:
               TerrainMidlet.getState().ownId = in.readInt();
               TerrainMidlet.getPlayerData().coins = in.readInt();
               handler.saveCredentials();
               break;
            case 2:
               // Java evaluates arguments left to right, so the four fields are read in their
               // order on the wire.
               handler.registerGameId(in.readUTF(), in.readBoolean(), in.readUTF(), in.readUTF());
               break;
            case 3:
               handler.showRooms(in.readByte(), list());
               break;
            case 4:
               handler.showFriends(list());
               break;
            case 5:
               handler.addFriendFromSearch(list());
               break;
            case 6:
               handler.onAddFriendResult(in.readByte());
               break;
            case 7:
               handler.onDeleteFriendResult(in.readByte());
               break;
            case 8:
               ImageData image = new ImageData();
               image.id = in.readShort();
               image.name = in.readUTF();
               // The image bytes follow an int length, and readFully waits for all of them.
               image.data = new byte[in.readInt()];
               in.readFully(image.data);
               handler.showImage(image);
               break;
            case 9:
               // These are read into locals first because the wire order is id, map id, slot, then
               // the list, while updateSeats takes the list before the slot.
               id = in.readInt();
               int mapId = in.readInt();
               byte slot = in.readByte();
               handler.updateSeats(id, mapId, list(), slot);
               break;
            case 10:
               handler.addRoomPlayer(in.readInt(), entry());
               break;
            case 11:
               handler.setPlayerReady(in.readInt(), in.readBoolean());
               break;
            case 12:
               handler.removePlayer(in.readInt());
               break;
            case 13:
               // The sender id comes before the text on the wire, but showChat takes the text
               // first.
               id = in.readInt();
               handler.showChat(in.readUTF(), id);
               break;
            case 14:
               handler.onKicked(in.readInt());
               break;
            case 15:
               handler.showInviteDialog(in.readUTF());
               break;
            case 16:
               handler.showNotice(in.readUTF());
               break;
            case 17:
               ChatMessage message = new ChatMessage();
               message.fromId = in.readInt();
               message.fromName = in.readUTF();
               message.text = in.readUTF();
               handler.addChatMessage(message);
               break;
            case 18:
               handler.showError(in.readUTF());
               break;
            case 19:
               handler.showInfo(in.readUTF());
               break;
            case 20:
               handler.showMessage(in.readUTF());
               break;
            case 21:
               handler.showDownloadDialog(in.readUTF(), in.readUTF());
               break;
            case 22:
               handler.showLobbyList(in.readInt(), list());
               break;
            case 23:
               handler.showFriendsOrList(list());
               break;
            case 24:
               handler.showRanking(list());
               break;
            case 25:
               handler.setPlayerSlot(in.readInt(), in.readByte());
               break;
            case 26:
               handler.onBattleCommand(in.readByte());
               break;
            case 27:
               handler.changePlayerSlot(in.readInt(), in.readByte());
               break;
            case 28:
               handler.updateRoomStat(in.readInt(), in.readInt());
               break;
            default:
               // Unknown commands are skipped by their length so that the next header is read in
               // place.
               in.skipBytes(length);
            }
         }
      } catch (IOException e) {
         // A stale reader, whose instance cleanup has cleared or replaced, ends without reporting
         // the drop.
         if (instance == this) {
            drop();
         }
      }
   }

   /**
    * Forgets the client and closes its connection.
    */
   public static void cleanup() {
      // instance is cleared before the socket is closed, so if that ends the old reader with an
      // IOException, the reader does not call drop.
      NetworkClient client = instance;
      instance = null;
      if (client != null && client.socket != null) {
         try {
            client.socket.close();
         } catch (IOException e) {
         }
      }
   }
}
