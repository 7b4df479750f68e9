/*
 * Lists friends under a search field; setFriends replaces the shown items, and each of the three
 * commands is bound to this screen.
 */
package bawa.actions;

import java.util.Vector;

/**
 * The friends, with the search input.
 */
public final class FriendsMenu extends Panel {
   Item input = field(new Item("Tìm bạn", "", Item.ANY));

   FriendsMenu() {
      super("Bạn bè");
      add("Tìm", new FriendSearchAction(this));
      add("Trở lại", new BackAction2(this));
      add("Đóng", new CloseScreenAction(this));
   }

   public void setFriends(Vector friends) {
      setItems(friends);
   }
}
