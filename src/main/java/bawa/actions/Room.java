package bawa.actions;

import java.util.Vector;

/**
 * The room list. Named by ClassCleanup (table 0, index 5); it holds no static state.
 */
public final class Room extends ListScreen {
   byte mode;

   Room() {
      super("Phòng chơi");
   }

   public void setRooms(Vector rooms) {
      setItems(rooms);
   }

   public static void cleanup() {
   }
}
