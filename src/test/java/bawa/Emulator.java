package bawa;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * The emulator's event thread and key events, for the test drivers of both programs.
 */
public final class Emulator {
   /** Whether the midlet's event thread gets through what is queued now, within 5 s. */
   public static boolean handled(MIDlet midlet) throws InterruptedException {
      CountDownLatch done = new CountDownLatch(1);
      Display.getDisplay(midlet).callSerially(done::countDown);
      return done.await(5, TimeUnit.SECONDS);
   }

   /** Runs r while the midlet's event thread waits, so that what r asks of the display queues up. */
   public static void held(MIDlet midlet, Runnable r) {
      CountDownLatch release = new CountDownLatch(1);
      Display.getDisplay(midlet).callSerially(() -> {
         try {
            release.await();
         } catch (InterruptedException e) {
         }
      });
      r.run();
      release.countDown();
   }

   /** Presses and releases the key on what the midlet's display shows, through its key events. */
   public static void type(MIDlet midlet, int key) {
      DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
      display.keyPressed(key);
      display.keyReleased(key);
   }
}
