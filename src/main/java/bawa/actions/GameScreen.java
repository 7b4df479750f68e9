package bawa.actions;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Ticker;

import app.ClassInit;

/**
 * The UI manager, also named UiManager: the Canvas and its tick thread, the current screen, the
 * overlays, the active dialog, and the screens of the game. Named by ClassCleanup (table 0,
 * index 34).
 */
public class GameScreen extends Canvas implements Runnable, CommandListener {
   static GameScreen canvas;
   private static Display display;
   private static Thread ticker;
   private static Vector overlays;
   private static Vector shownCommands;
   // What showScreen last put on the display.
   private static Displayable onDisplay;
   private static Dialog dialog;
   static Dialog active;
   private static NoticeItem notice;
   private static MenuItem menuItem;
   static Session login;
   static Room rooms;
   static LobbyScreen lobby;
   static FriendsMenu friends;
   static ContactList messages;
   static Ranking ranking;
   static HelpScreen help;
   static Form form;
   static MenuScreen menu;
   static RoomScreen room;

   GameScreen() {
   }

   /**
    * Creates the Canvas and the screens, starts the tick thread and shows the login screen.
    */
   static void start(Display d) {
      display = d;
      canvas = new GameScreen();
      canvas.setCommandListener(canvas);
      overlays = new Vector();
      shownCommands = new Vector();
      dialog = new Dialog();
      notice = new NoticeItem();
      menuItem = new MenuItem();
      login = new Session();
      rooms = new Room();
      lobby = new LobbyScreen();
      friends = new FriendsMenu();
      messages = new ContactList();
      ranking = new Ranking();
      help = new HelpScreen();
      form = new Form();
      new ListView();
      menu = new MenuScreen();
      room = new RoomScreen();
      ClassInit.classInitialized(34, -28, 0);
      login.show();
      ticker = new Thread(canvas);
      ticker.start();
   }

   /**
    * Stops the tick thread and waits for it to end.
    */
   static void stop() {
      Thread t = ticker;
      ticker = null;

      try {
         t.join();
      } catch (InterruptedException e) {
      }
   }

   /**
    * Moves the clouds, ticks each overlay, shows their text on a Form and repaints, about every
    * 80 ms.
    */
   public void run() {
      while (ticker == Thread.currentThread()) {
         MapBackground.moveClouds();
         Object[] list = copy(overlays);

         for (int i = 0; i < list.length; i++) {
            ((Overlay)list[i]).update();
         }

         showTicker();
         repaint();

         try {
            Thread.sleep(80L);
         } catch (InterruptedException e) {
         }
      }
   }

   /**
    * A screen shown as its Form has no Canvas to draw the overlays on: their text is its ticker,
    * while there is any.
    */
   private static void showTicker() {
      Object[] list = copy(overlays);
      String text = "";

      for (int i = 0; i < list.length; i++) {
         String line = ((Overlay)list[i]).getText();
         if (text.indexOf(line) < 0) {
            text = (text + " " + line).trim();
         }
      }

      javax.microedition.lcdui.Form form = getCurrent().form;
      Ticker shown = form == null ? null : form.getTicker();
      if (form != null && !text.equals(shown == null ? "" : shown.getString())) {
         form.setTicker(text.length() == 0 ? null : new Ticker(text));
      }
   }

   private static Object[] copy(Vector v) {
      synchronized (v) {
         Object[] list = new Object[v.size()];
         v.copyInto(list);
         return list;
      }
   }

   /**
    * The clouds and sun, the current screen, the overlays, then the active dialog over the dim.
    */
   protected void paint(Graphics g) {
      g.setColor(0x99CCFF);
      g.fillRect(0, 0, getWidth(), getHeight());
      MapBackground.drawScene(g);
      getCurrent().render(g);
      Object[] list = copy(overlays);

      for (int i = 0; i < list.length; i++) {
         ((Overlay)list[i]).render(g);
      }

      if (active != null) {
         for (int x = 0; x < getWidth(); x += 40) {
            BackgroundTiler.drawTiled(g, x, 0, 40, getHeight());
         }

         active.render(g);
      }
   }

   /**
    * Draws the text wrapped to the width and returns the y below it.
    */
   static int drawText(Graphics g, String text, int x, int y, int width) {
      Font font = g.getFont();
      int start = 0;

      for (int i = 1; i <= text.length(); i++) {
         if (i == text.length() || font.substringWidth(text, start, i + 1 - start) > width) {
            g.drawString(text.substring(start, i), x, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight();
            start = i;
         }
      }

      return y;
   }

   protected void keyPressed(int keyCode) {
      if (active == null) {
         getCurrent().key(getGameAction(keyCode));
      }
   }

   /**
    * A command of the Canvas while a dialog is active is a dialog button; any other is a command
    * of the current screen.
    */
   public void commandAction(javax.microedition.lcdui.Command c, Displayable d) {
      if (d == this && active != null) {
         active.press(c);
      } else {
         getCurrent().perform(c);
      }
   }

   /**
    * Shows the current screen's Form, or the Canvas with the commands of the dialog or the screen.
    */
   private static synchronized void showScreen() {
      Panel current = getCurrent();
      if (active == null && current.form != null) {
         putOnDisplay(current.form);
      } else {
         Vector shown = active != null ? active.commands : current.commands;

         for (int i = 0; i < shownCommands.size(); i++) {
            canvas.removeCommand((javax.microedition.lcdui.Command)shownCommands.elementAt(i));
         }

         for (int i = 0; i < shown.size(); i++) {
            canvas.addCommand((javax.microedition.lcdui.Command)shown.elementAt(i));
         }

         shownCommands = shown;
         putOnDisplay(canvas);
      }

      canvas.repaint();
   }

   /**
    * What already shows, or is on its way (getCurrent lags behind setCurrent), is not put on
    * again, which would take the focus from its Form.
    */
   private static void putOnDisplay(Displayable d) {
      if (onDisplay != d) {
         onDisplay = d;
         display.setCurrent(d);
      }
   }

   public static void showAlert(String text) {
      showMessage(text, null);
   }

   public static void showAlert(String text, MenuAction next) {
      showMessage(text, next);
   }

   public static void showMessage(String text) {
      showMessage(text, null);
   }

   /**
    * An alert; next, if any, runs once the player dismisses it.
    */
   public static void showMessage(String text, MenuAction next) {
      dialog.show(text, null, new DialogCommand("OK", next == null ? new ClearScreenAction() : new ClearScreenAction2()), null);
      dialog.next = next;
      setActiveDialog(dialog);
   }

   public static void showWait(String text) {
      dialog.show(text, null, new DialogCommand("Hủy", new ClearScreenAction3()), null);
      setActiveDialog(dialog);
   }

   public static void showLoading(String text) {
      showWait(text);
   }

   public static void clear() {
      setActiveDialog(null);
   }

   public static void setActiveDialog(Dialog d) {
      active = d;
      showScreen();
   }

   public static Dialog getDialog() {
      return dialog;
   }

   public static Panel getCurrent() {
      return GameUtil.getCurrent();
   }

   /**
    * Shows the screen, which keeps the current one to go back to; going back, to the screen that
    * the current one was opened from, keeps the screen that that one was opened from.
    */
   public static void setCurrent(Panel screen) {
      Panel current = getCurrent();
      if (screen != current) {
         if (current == null || current.back != screen) {
            screen.back = current;
         }

         GameUtil.setCurrent(screen);
      }

      showScreen();
   }

   /**
    * Back to the screen that the current one was opened from.
    */
   public static void close() {
      setCurrent(getCurrent().back);
   }

   /**
    * Back to the game.
    */
   public static void show() {
      ListView.getCurrent().show();
   }

   public static Vector getOverlays() {
      return overlays;
   }

   public static int getScreenWidth() {
      return canvas.getWidth();
   }

   public static int getScreenHeight() {
      return canvas.getHeight();
   }

   /**
    * Where the second cloud starts.
    */
   public static int getCloudOffset() {
      return getScreenWidth() / 2;
   }

   public static Session getLoginScreen() {
      return login;
   }

   public static MenuScreen getMenuScreen() {
      return menu;
   }

   public static MenuScreen getPanel() {
      return menu;
   }

   public static Form getMenu() {
      return form;
   }

   public static Panel getList() {
      return getCurrent();
   }

   public static RoomScreen getRoomScreen() {
      return room;
   }

   public static Room getRoomListScreen() {
      return rooms;
   }

   public static LobbyScreen getLobbyScreen() {
      return lobby;
   }

   public static FriendsMenu getFriendsScreen() {
      return friends;
   }

   public static FriendsMenu getSearchScreen() {
      return friends;
   }

   public static FriendsMenu getInputPanel() {
      return friends;
   }

   public static ListView getChatScreen() {
      return ListView.getCurrent();
   }

   public static ContactList getMessageScreen() {
      return messages;
   }

   public static Ranking getRankingScreen() {
      return ranking;
   }

   public static NoticeItem getNoticeItem() {
      return notice;
   }

   public static MenuItem getMenuItem() {
      return menuItem;
   }

   public static void cleanup() {
      canvas = null;
      display = null;
      ticker = null;
      overlays = null;
      shownCommands = null;
      onDisplay = null;
      dialog = null;
      active = null;
      notice = null;
      menuItem = null;
      login = null;
      rooms = null;
      lobby = null;
      friends = null;
      messages = null;
      ranking = null;
      help = null;
      form = null;
      menu = null;
      room = null;
   }
}
