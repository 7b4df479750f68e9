package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 26); it holds no state.
 */
public final class Team {
   public static void cleanup() {
   }
}
