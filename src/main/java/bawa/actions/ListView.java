/*
 * A battle panel whose constructor stores itself in the static current slot, so getHandler,
 * getCurrent and the static setters all act on the last instance built. Each setter stores its
 * value and then calls refresh, which rebuilds the three item lines (status, rank, last chat)
 * before handing over to the Panel refresh. The static setters therefore need an instance to exist
 * first.
 */
package bawa.actions;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import app.ClassInit;

/**
 * The battle screen, with the tutorial: its stage, mode and busy state, and the last chat line.
 * Its handler fires: the fire key or the command plays the sound. Named by ClassCleanup (table 0,
 * index 15).
 */
public final class ListView extends Panel implements Runnable {
   /**
    * Last instance constructed, which every static setter dereferences.
    */
   private static ListView current;
   private static int stage;
   private static int mode;
   private static boolean busy;
   private String chat = "";

   ListView() {
      super("Trận đấu");
      current = this;
      ClassInit.classInitialized(15, -28, 0);
      add("Bắn", new RunHandlerAction(this));
      add("Hướng dẫn", new ShowTutorialAction(this));
      add("Điều khiển", new ShowControlsAction(this));
      add("Màn 3", new SetStage3Action(this));
      add("Trận đấu", new ShowListAction(this));
      add("Về menu", new ResetBattleAction(this));
      refresh();
   }

   public static void setStage(int value) {
      stage = value;
      current.refresh();
   }

   public static void setBusy(boolean value) {
      busy = value;
      current.refresh();
   }

   public static void setMode(int value) {
      mode = value;
      current.refresh();
   }

   public static Runnable getHandler() {
      return current;
   }

   public static ListView getCurrent() {
      return current;
   }

   /**
    * Fires: plays the sound.
    */
   public void run() {
      SoundManager.applyVolume(3);
      SoundManager.resetIndex(0);
   }

   void key(int action) {
      if (action == Canvas.FIRE) {
         run();
      }
   }

   boolean isShown() {
      return GameScreen.getCurrent() == this;
   }

   void addMessage(int id, String text) {
      // Only the newest line is kept; the id is turned into a name by the room screen.
      chat = GameScreen.room.nameOf(id) + ": " + text;
      refresh();
   }

   public void refresh() {
      // A new Vector each time, so the old lines are replaced rather than appended to.
      items = new Vector();
      items.addElement("Màn " + stage + ", chế độ " + mode + (busy ? ", đang chờ" : ""));
      items.addElement("Hạng " + TerrainMidlet.getState().rank);
      items.addElement(chat);
      super.refresh();
   }

   /**
    * The chat belongs to the instance, so it is not reset here.
    */
   public static void cleanup() {
      current = null;
      stage = 0;
      mode = 0;
      busy = false;
   }
}
