package bawa.actions;

/**
 * One entry of a server list: a player, a room or a friend.
 */
public final class RoomPlayer {
   public int id;
   public String name;
   public boolean ready;

   public String toString() {
      return ready ? name + " (sẵn sàng)" : name;
   }
}
