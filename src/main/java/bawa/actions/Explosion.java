package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 13); it holds no state.
 */
public final class Explosion {
   public static void cleanup() {
   }
}
