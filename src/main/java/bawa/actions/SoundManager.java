package bawa.actions;

import java.io.IOException;

import javax.microedition.media.Controllable;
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
   private static Thread worker2;
   private static volatile boolean running2;
   private static int volume2;
   private static Player[] players2;
   private static int index;
   private static SoundManager instance2;
   public static int state;
   public static Thread initThread;

   public SoundManager() {
      initClass();
   }

   /**
    * Runs only while instance2 is null, so repeat calls create no second thread. Only slot 0 is
    * filled. A load failure is printed and the thread still starts; it skips the empty slot.
    */
   public static void start2() {
      initClass();
      if (instance2 == null) {
         players2 = new Player[2];

         try {
            players2[0] = Manager.createPlayer(ClassInit.getResourceAsStream("".getClass(), "/fire.wav", -28, 0), "audio/x-wav");
            players2[0].prefetch();
         } catch (IOException e) {
            e.printStackTrace();
         } catch (MediaException e) {
            e.printStackTrace();
         }

         instance2 = new SoundManager();
         running2 = true;
         worker2 = new Thread(instance2);
         worker2.start();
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
      volume2 = volume;
   }

   /**
    * Loops until running2 is false. A pending slot is rewound and started, then index becomes -1
    * so it plays once. The level is volume times 20, so volume 3 gives 60. At volume 0 nothing
    * plays, but the slot is still cleared. After a MediaException index keeps its value, so the
    * next pass tries again.
    */
   public void run() {
      while(running2) {
         if (index > -1 && index < players2.length && players2[index] != null) {
            try {
               if (volume2 > 0) {
                  ((VolumeControl)((Controllable)players2[index]).getControl("VolumeControl")).setLevel(volume2 * 20);
                  players2[index].setMediaTime(0L);
                  players2[index].start();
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
      return worker2;
   }

   public static final void setWorker(Thread worker) {
      initClass();
      worker2 = worker;
   }

   public static final boolean getRunning() {
      initClass();
      return running2;
   }

   public static final void setRunning(boolean running) {
      initClass();
      running2 = running;
   }

   public static final int getVolume() {
      initClass();
      return volume2;
   }

   public static final void setVolume(int volume) {
      initClass();
      volume2 = volume;
   }

   public static final Player[] getPlayers() {
      initClass();
      return players2;
   }

   public static final void setPlayers(Player[] players) {
      initClass();
      players2 = players;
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
      return instance2;
   }

   public static final void setInstance(SoundManager instance) {
      initClass();
      instance2 = instance;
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
    * run clinit again, which restores index to -1. Clearing running2 ends the worker loop after its
    * current sleep.
    */
   public static void cleanup() {
      worker2 = null;
      running2 = false;
      volume2 = 0;
      if (players2 != null && players2[0] != null) {
         players2[0].close();
      }
      players2 = null;
      index = 0;
      instance2 = null;
      state = 0;
      initThread = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
