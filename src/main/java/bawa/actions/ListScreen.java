package bawa.actions;

/**
 * A list drawn on the Canvas, with a command that closes it. Named by ClassCleanup (table 0,
 * index 19); it holds no static state.
 */
public class ListScreen extends Panel {
   ListScreen(String title) {
      super(title);
      add("Đóng", new DismissAction(this));
   }

   public static void cleanup() {
   }
}
