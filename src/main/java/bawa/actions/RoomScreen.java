package bawa.actions;

import java.util.Vector;

/**
 * The room: its host and map, the seats (a player or null each), and the last chat line.
 */
public final class RoomScreen extends Panel {
   byte ownSlot;
   private int hostId;
   private int mapId;
   private Vector seats = new Vector();
   private String chat = "";

   RoomScreen() {
      super("Bàn chơi");
      add("Chờ", new NoopAction(this));
      add("Tùy chọn", GameScreen.menu);
   }

   void updateSeats(int hostId, int mapId, Vector seats) {
      this.hostId = hostId;
      this.mapId = mapId;
      this.seats = seats;
      refresh();
   }

   void addPlayer(int slot, RoomPlayer player) {
      if (slot >= seats.size()) {
         seats.setSize(slot + 1);
      }

      seats.setElementAt(player, slot);
      refresh();
   }

   private int indexOf(int id) {
      for (int i = 0; i < seats.size(); i++) {
         if (seats.elementAt(i) != null && ((RoomPlayer)seats.elementAt(i)).id == id) {
            return i;
         }
      }

      return -1;
   }

   /**
    * The name of the player in the room, or the id.
    */
   String nameOf(int id) {
      int i = indexOf(id);
      return i < 0 ? String.valueOf(id) : ((RoomPlayer)seats.elementAt(i)).name;
   }

   void setPlayerReady(int id, boolean ready) {
      int i = indexOf(id);
      if (i >= 0) {
         ((RoomPlayer)seats.elementAt(i)).ready = ready;
      }

      refresh();
   }

   void removePlayer(int id) {
      int i = indexOf(id);
      if (i >= 0) {
         seats.setElementAt(null, i);
      }

      refresh();
   }

   /**
    * The kicked player leaves the room.
    */
   void removeSelf(int id) {
      removePlayer(id);
   }

   boolean isShown() {
      return GameScreen.getCurrent() == this;
   }

   void addMessage(int id, String text, int time) {
      chat = nameOf(id) + ": " + text;
      refresh();
   }

   void setSlot(int id, byte slot) {
      setPlayerSlot(id, slot);
   }

   /**
    * Moves the player to the slot.
    */
   void setPlayerSlot(int id, byte slot) {
      int i = indexOf(id);
      if (i >= 0) {
         RoomPlayer player = (RoomPlayer)seats.elementAt(i);
         seats.setElementAt(null, i);
         addPlayer(slot, player);
      }
   }

   /**
    * The battle starts in the mode the server gives.
    */
   void command(byte command) {
      ListView.setMode(command);
      ListView.getCurrent().show();
   }

   /**
    * One line a seat; the avatar of each player is asked for once (AvatarCache).
    */
   public void refresh() {
      items = new Vector();
      items.addElement("Chủ bàn " + nameOf(hostId) + ", bản đồ " + mapId);

      for (int i = 0; i < seats.size(); i++) {
         RoomPlayer player = (RoomPlayer)seats.elementAt(i);
         if (player != null) {
            AvatarCache.getAvatar((short)player.id);
         }

         items.addElement(i + 1 + ". " + (player == null ? "-" : player.toString()));
      }

      items.addElement(chat);
      super.refresh();
   }
}
