package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 25); it holds no state.
 */
public final class Bullet {
   public static void cleanup() {
   }
}
