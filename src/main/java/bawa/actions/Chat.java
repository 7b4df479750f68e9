package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 20); it holds no state.
 */
public final class Chat {
   public static void cleanup() {
   }
}
