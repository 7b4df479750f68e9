package bawa.actions;

/**
 * The player of this phone: what TerrainMidlet.getState() and getPlayerData() return. Named by
 * ClassCleanup (table 0, index 4); it holds no static state.
 */
public final class Player {
   public String username;
   public int ownId;
   public int rank;
   public int coins;

   public static void cleanup() {
   }
}
