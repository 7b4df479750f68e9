package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 36); it holds no state.
 */
public final class Terrain {
   public static void cleanup() {
   }
}
