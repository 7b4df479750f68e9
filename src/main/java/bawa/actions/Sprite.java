package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 35); it holds no state.
 */
public final class Sprite {
   public static void cleanup() {
   }
}
