/*
 * Builds the inbox screen with an empty message list and three commands, each bound to this
 * screen.
 */
package bawa.actions;

import java.util.Vector;

/**
 * The inbox: the newest message first.
 */
public final class ContactList extends ListScreen {
   int scrollY;

   ContactList() {
      super("Tin nhắn");
      items = new Vector();
      add("Soạn tin", new ComposeHintAction(this));
      add("Tiếp tục", new ContinueCommand(this));
      add("Tùy chọn", new OptionsCommand(this));
   }
}
