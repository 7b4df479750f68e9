package bawa.actions;

import java.util.Vector;

/**
 * The top-up screen: the coins, and the top-up SMS with its two outcomes. Named by ClassCleanup
 * (table 0, index 12); it holds no static state.
 */
public final class Form extends Panel {
   Form() {
      super("Nạp xu");
      final MenuAction sent = new TopUpSuccessAction(this);
      final MenuAction failed = new TopUpFailedAction(this);
      add("Nạp xu", new MenuAction() {
         public void perform() {
            TerrainMidlet.sendSms("NAP " + TerrainMidlet.getState().username, "sms://8700", sent, failed);
         }
      });
      add("Cập nhật", new MenuRefreshAction(this));
      add("Trở về", null);
   }

   public void refresh() {
      items = new Vector();
      items.addElement("Bạn có " + TerrainMidlet.getPlayerData().coins + " xu");
      super.refresh();
   }

   public static void cleanup() {
   }
}
