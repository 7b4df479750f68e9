package bawa.actions;

/**
 * The ranking list. Named by ClassCleanup (table 0, index 27); it holds no static state.
 */
public final class Ranking extends ListScreen {
   Ranking() {
      super("Xếp hạng");
   }

   public static void cleanup() {
   }
}
