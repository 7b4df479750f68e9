package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 10); it holds no state.
 */
public final class Camera {
   public static void cleanup() {
   }
}
