package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 6); it holds no state.
 */
public final class Weapon {
   public static void cleanup() {
   }
}
