package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 32); it holds no state.
 */
public final class FontRenderer {
   public static void cleanup() {
   }
}
