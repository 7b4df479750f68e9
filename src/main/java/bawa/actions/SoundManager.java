package bawa.actions;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import app.ClassInit;

/**
 * Plays short sounds on a background thread that checks a pending slot every 50 ms. Every static
 * accessor calls initClass first, so the static state is set up on first use.
 */
public final class SoundManager implements Runnable {
   private static Thread worker;
   private static volatile boolean running;
   private static int volume;
   private static Player[] players;
   private static int index;
   private static SoundManager instance;
   public static int state;
   public static Thread initThread;

   public SoundManager() {
      initClass();
   }

   /**
    * Runs only while instance is null, so repeat calls create no second thread. Only slot 0 is
    * filled. A load failure is printed and the thread still starts; it skips the empty slot.
    */
   public static void start() {
      initClass();
      if (instance == null) {
         players = new Player[2];

         try {
            players[0] = Manager.createPlayer(ClassInit.getResourceAsStream("".getClass(), "/fire.wav", -28, 0), "audio/x-wav");
            players[0].prefetch();
         } catch (IOException e) {
            e.printStackTrace();
         } catch (MediaException e) {
            e.printStackTrace();
         }

         instance = new SoundManager();
         running = true;
         worker = new Thread(instance);
         worker.start();
      }

   }

   /**
    * Queues slot 0; the worker plays it on its next pass.
    */
   public static void resetIndex(int sound) {
      initClass();
      index = 0;
   }

   public static void applyVolume(int volume) {
      initClass();
      SoundManager.volume = volume;
   }

   /**
    * Loops until running is false. A pending slot is rewound and started, then index becomes -1
    * so it plays once. The level is volume times 20, so volume 3 gives 60. At volume 0 nothing
    * plays, but the slot is still cleared. After a MediaException index keeps its value, so the
    * next pass tries again.
    */
   public void run() {
      while(running) {
         if (index > -1 && index < players.length && players[index] != null) {
            try {
               if (volume > 0) {
                  ((VolumeControl)players[index].getControl("VolumeControl")).setLevel(volume * 20);
                  players[index].setMediaTime(0L);
                  players[index].start();
               }

               index = -1;
            } catch (MediaException e) {
            }
         }

         try {
            Thread.sleep(50L);
         } catch (InterruptedException e) {
         }
      }

   }

   public static final Thread getWorker() {
      initClass();
      return worker;
   }

   public static final void setWorker(Thread worker) {
      initClass();
      SoundManager.worker = worker;
   }

   public static final boolean getRunning() {
      initClass();
      return running;
   }

   public static final void setRunning(boolean running) {
      initClass();
      SoundManager.running = running;
   }

   public static final int getVolume() {
      initClass();
      return volume;
   }

   public static final void setVolume(int volume) {
      initClass();
      SoundManager.volume = volume;
   }

   public static final Player[] getPlayers() {
      initClass();
      return players;
   }

   public static final void setPlayers(Player[] players) {
      initClass();
      SoundManager.players = players;
   }

   public static final int getIndex() {
      initClass();
      return index;
   }

   public static final void setIndex(int index) {
      initClass();
      SoundManager.index = index;
   }

   public static final SoundManager getInstance() {
      initClass();
      return instance;
   }

   public static final void setInstance(SoundManager instance) {
      initClass();
      SoundManager.instance = instance;
   }

   /**
    * Starting value: -1 means nothing is queued.
    */
   public static void clinit() {
      index = -1;
   }

   // Runs the static initializer once, waiting for other threads and skipping recursive calls.
   public static void initClass() {
      try {
         // state is 0 before setup, 1 while clinit runs, 2 when done and 3 after a failure.
         if (state == 2) {
            return;
         }

         if (initThread == Thread.currentThread()) {
            return;
         }

         Class lock = ClassInit.forName("bawa.a.SoundManager", -28, 0);
         synchronized(lock) {
            while(state == 1) {
               try {
                  lock.wait();
               } catch (InterruptedException e) {
               }
            }

            if (state == 2) {
               return;
            }

            // Once setup has failed, every later call throws.
            if (state == 3) {
               throw new Exception();
            }

            state = 1;
            initThread = Thread.currentThread();
         }

         try {
            clinit();
         } catch (Exception e) {
            state = 3;
            e.printStackTrace();
         }

         if (state == 3) {
            synchronized(lock) {
               initThread = null;
               lock.notifyAll();
            }

            throw new RuntimeException();
         }

         synchronized(lock) {
            state = 2;
            lock.notifyAll();
         }

         ClassInit.classInitialized(1, -28, 0);
         initThread = null;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Closes the loaded player and resets every field. Setting state to 0 makes the next accessor
    * run clinit again, which restores index to -1. Clearing running ends the worker loop after its
    * current sleep.
    */
   public static void cleanup() {
      worker = null;
      running = false;
      volume = 0;
      if (players != null && players[0] != null) {
         players[0].close();
      }
      players = null;
      index = 0;
      instance = null;
      state = 0;
      initThread = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
