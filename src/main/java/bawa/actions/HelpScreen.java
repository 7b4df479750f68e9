/*
 * A fixed help screen: its constructor fills the item list with three lines and adds one command
 * bound to HelpAction.
 */
package bawa.actions;

import java.util.Vector;

public final class HelpScreen extends Panel {
   HelpScreen() {
      super("Trợ giúp");
      items = new Vector();
      items.addElement("Phím mũi tên: di chuyển và nhắm.");
      items.addElement("Phím giữa: bắn.");
      items.addElement("Vào Phòng chơi để chọn bàn, Bạn bè để tìm và thêm bạn.");
      add("Đóng", new HelpAction(this));
   }
}
