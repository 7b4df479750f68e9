package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 0); it holds no state.
 */
public final class Resources {
   public static void cleanup() {
   }
}
