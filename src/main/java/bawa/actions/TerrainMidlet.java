package bawa.actions;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import app.ClassInit;

/**
 * Program A's MIDlet. One Player holds its state: the name, id and rank (getState) and the coins
 * (getPlayerData).
 */
public final class TerrainMidlet extends MIDlet {
   private static TerrainMidlet instance;
   private static Player state;

   public TerrainMidlet() {
      instance = this;
   }

   public static TerrainMidlet getInstance() {
      return instance;
   }

   public static Player getState() {
      return state;
   }

   public static Player getPlayerData() {
      return state;
   }

   /**
    * The first call starts the tables, the sound thread and the UI manager, which shows the login
    * screen.
    */
   protected void startApp() {
      if (state == null) {
         state = new Player();
         ClassInit.classInitialized(37, -28, 0);
         GameUtil.initTables();

         try {
            SoundManager.start();
         } catch (IllegalArgumentException e) {
            // No audio line (no sound device): the game goes on silent.
         }

         GameScreen.start(Display.getDisplay(this));
      }
   }

   protected void pauseApp() {
   }

   /**
    * Stops the tick thread and resets the classes that started.
    */
   protected void destroyApp(boolean unconditional) {
      GameScreen.stop();
      ClassInit.reset(0);
   }

   /**
    * Sends the SMS on its own thread, then runs sent, or failed on any exception.
    */
   public static void sendSms(final String body, final String address, final MenuAction sent, final MenuAction failed) {
      new Thread() {
         public void run() {
            MenuAction result = failed;

            try {
               MessageConnection connection = (MessageConnection)Connector.open(address);
               TextMessage message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
               message.setPayloadText(body);
               connection.send(message);
               connection.close();
               result = sent;
            } catch (Exception e) {
            }

            result.perform();
         }
      }.start();
   }

   public static void cleanup() {
      instance = null;
      state = null;
   }
}
