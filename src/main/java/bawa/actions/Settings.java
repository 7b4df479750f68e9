package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 22); it holds no state.
 */
public final class Settings {
   public static void cleanup() {
   }
}
