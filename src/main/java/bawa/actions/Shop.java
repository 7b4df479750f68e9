package bawa.actions;

/**
 * Named by ClassCleanup (table 0, index 16); it holds no state.
 */
public final class Shop {
   public static void cleanup() {
   }
}
