/*
 * Keeps the static images and positions of a map backdrop: one fixed image and two clouds that
 * drift right and wrap around the screen. The constructor, moveClouds, drawScene and every getter
 * and setter call ensureInit first, which runs initStatics once to set the positions and load the
 * images. moveClouds advances the clouds and drawScene paints them. cleanup clears everything so
 * that the next access loads it again.
 */
package bawa.actions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.ClassInit;

public final class MapBackground {
   public static Image background;
   public static Image[] clouds;
   /**
    * Indexed by cloud, 0 or 1, in step with clouds.
    */
   private static int[] cloudY;
   private static int[] cloudX;
   private static int[] cloudSpeed;
   /**
    * 0 before setup, 1 while initStatics runs, 2 when done, 3 after a failure.
    */
   public static int initState;
   public static Thread initThread;

   public MapBackground() {
      ensureInit();
   }

   public static void moveClouds() {
      ensureInit();

      // Each call moves a cloud right by its speed. Once it is past the screen width, it restarts
      // one image width off the left edge and slides back in. With width 240, cloud 0 at 240 moves
      // to 242 and is reset to minus its width.
      for (int i = 0; i < 2; i++) {
         cloudX[i] = cloudX[i] + cloudSpeed[i];
         if (cloudX[i] > UiManager.getScreenWidth()) {
            cloudX[i] = -clouds[i].getWidth();
         }
      }
   }

   public static void drawScene(Graphics g) {
      ensureInit();
      // lcdui treats anchor 0 as TOP | LEFT.
      g.drawImage(background, 30, 40, 0);

      // Cloud 1 is drawn first, so cloud 0 appears over it where they overlap.
      for (int i = 1; i >= 0; i--) {
         g.drawImage(clouds[i], cloudX[i], cloudY[i], 0);
      }
   }

   public static final Image getBackground() {
      ensureInit();
      return background;
   }

   public static final void setBackground(Image value) {
      ensureInit();
      background = value;
   }

   public static final Image[] getClouds() {
      ensureInit();
      return clouds;
   }

   public static final void setClouds(Image[] value) {
      ensureInit();
      clouds = value;
   }

   public static final int[] getCloudY() {
      ensureInit();
      return cloudY;
   }

   public static final void setCloudY(int[] value) {
      ensureInit();
      cloudY = value;
   }

   public static final int[] getCloudX() {
      ensureInit();
      return cloudX;
   }

   public static final void setCloudX(int[] value) {
      ensureInit();
      cloudX = value;
   }

   public static final int[] getCloudSpeed() {
      ensureInit();
      return cloudSpeed;
   }

   public static final void setCloudSpeed(int[] value) {
      ensureInit();
      cloudSpeed = value;
   }

   public static void initStatics() {
      cloudX = new int[]{0, UiManager.getCloudOffset()};
      cloudY = new int[]{30, 60};
      cloudSpeed = new int[]{2, 1};

      // A failed image load is printed and not rethrown, so ensureInit still records success.
      try {
         background = ClassInit.createImage("/map/sun0.png", -28, 0);
         clouds = new Image[2];

         for (int i = 0; i < 2; i++) {
            clouds[i] = ClassInit.createImage("/map/cl" + (i + 1) + ".png", -28, 0);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // Lazy, thread-safe static initialization of this class
   public static void ensureInit() {
      try {
         // The thread running initStatics skips the wait on nested calls. Other threads wait on
         // the lock while the state is 1, and notifyAll wakes them. After a failure the state
         // stays 3, so every later call throws until cleanup.
         if (initState != 2) {
            if (initThread != Thread.currentThread()) {
               Class lock = ClassInit.forName("bawa.a.MapBackground", -28, 0);
               synchronized (lock) {
                  while (initState == 1) {
                     try {
                        lock.wait();
                     } catch (InterruptedException e) {
                     }
                  }

                  if (initState == 2) {
                     return;
                  }

                  if (initState == 3) {
                     throw new Exception();
                  }

                  initState = 1;
                  initThread = Thread.currentThread();
               }

               try {
                  initStatics();
               } catch (Exception e) {
                  initState = 3;
                  e.printStackTrace();
               }

               if (initState == 3) {
                  synchronized (lock) {
                     initThread = null;
                     lock.notifyAll();
                  }

                  throw new RuntimeException();
               } else {
                  synchronized (lock) {
                     initState = 2;
                     lock.notifyAll();
                  }

                  ClassInit.classInitialized(24, -28, 0);
                  initThread = null;
               }
            }
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public static void cleanup() {
      background = null;
      clouds = null;
      cloudY = null;
      cloudX = null;
      cloudSpeed = null;
      // Back to 0, so the next access runs initStatics again and reloads the images.
      initState = 0;
      initThread = null;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
