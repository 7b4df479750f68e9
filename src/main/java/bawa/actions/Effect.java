package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 11); it holds no state.
 */
public final class Effect {
   public static void cleanup() {
   }
}
