package bawa.actions;

import java.util.Vector;

/**
 * The lists the server sends: mode 1 a list by its id, mode 2 the friends or members.
 */
public final class LobbyScreen extends ListScreen {
   int listId;
   int mode;

   LobbyScreen() {
      super("Danh sách");
      add("Menu", new ShowMenuAction(this));
   }

   public void setItems(int mode, Vector items) {
      this.mode = mode;
      title = mode == 2 ? "Bạn bè" : "Danh sách " + listId;
      setItems(items);
   }

   /**
    * Shows the list with the screen that it closes back to.
    */
   public void show(Panel back) {
      GameScreen.setCurrent(back);
      show();
   }
}
