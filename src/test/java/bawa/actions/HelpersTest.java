/*
 * Checks program A's shared helpers inside a MIDlet that is started headless once for the class.
 * Its tick thread is stopped, so cloud positions change only when a test moves them. Each test
 * drives one helper through its static methods and asserts exact results. Some tests swap in stubs
 * to observe calls: a fixed Random, a proxy media Player and a recording Graphics. All tests share
 * the process's static state.
 */
package bawa.actions;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ClassCleanup;

/**
 * Program A's shared helpers (GameUtil, AvatarCache, MapBackground, BackgroundTiler, SoundManager,
 * Overlay, ClassCleanup) in the started MIDlet, its tick thread stopped so the clouds hold still.
 */
public class HelpersTest {
   @BeforeClass
   public static void startMidlet() {
      Driver.start();
      // The tick thread is stopped so it cannot move the clouds between setCloudX and the
      // assertion.
      GameScreen.stop();
   }

   @Test
   public void anglesFoldIntoTheirQuadrants() {
      // Results are fixed-point with 1024 standing for 1.0. For example, sin 210° is -0.5, which
      // gives -512.
      assertEquals(-512, GameUtil.sin(210));
      assertEquals(-512, GameUtil.cos(120));
      assertEquals(1024, GameUtil.cos(-360));
      assertEquals(330, GameUtil.normalizeAngle(-30));
      assertEquals(45, GameUtil.angleOf(10, 10));
      assertEquals(135, GameUtil.angleOf(-10, 10));
      assertEquals(225, GameUtil.angleOf(-10, -10));
      assertEquals(315, GameUtil.angleOf(10, -10));
      // The origin has no direction and yields 270.
      assertEquals(270, GameUtil.angleOf(0, 0));
   }

   @Test
   public void rectanglesAreHalfOpenAndTouchingOnesMeet() {
      assertTrue(GameUtil.pointInRect(0, 0, 0, 0, 10, 10));
      // A point on the right edge (x 10 of a rect from 0 with width 10) is outside. A rect
      // starting at the corner (10,10) still overlaps, while one at x 11 does not.
      assertFalse(GameUtil.pointInRect(10, 5, 0, 0, 10, 10));
      assertTrue(GameUtil.rectsOverlap(0, 0, 10, 10, 10, 10, 5, 5));
      assertFalse(GameUtil.rectsOverlap(0, 0, 10, 10, 11, 0, 5, 5));
   }

   @Test
   public void randomIntKeepsTheSignOfTheSource() {
      final Random saved = GameUtil.getRandom();
      GameUtil.setRandom(new Random() {
         public int nextInt() {
            return -7;
         }

         public int nextInt(int bound) {
            return bound - 1;
         }
      });
      // nextInt() returns -7, and -7 % 5 is -2 in Java, so the sign survives. With every bounded
      // draw at its maximum, randomRange(5, 8) yields 7.
      assertEquals(-2, GameUtil.randomInt(5));
      assertEquals(7, GameUtil.randomRange(5, 8));
      // The shared Random is put back for the other tests.
      GameUtil.setRandom(saved);
   }

   @Test
   public void resourcesAreReadWhole() {
      final byte[] wav = GameUtil.readResource("/fire.wav");
      assertEquals(844, wav.length);
      // A WAV file begins with RIFF, hence 'R'. A missing resource gives null rather than an
      // exception.
      assertEquals('R', wav[0]);
      assertNull(GameUtil.readResource("/none.bin"));
      // Bytes 1 and 2 are read big-endian and unsigned: 1 × 256 + 255 = 511.
      assertEquals(511, GameUtil.readShortAt(1, new byte[] {9, 1, (byte) 0xFF}));
      assertNotNull(GameUtil.getIconMenu());
      assertNotNull(GameUtil.getIconCam());
   }

   @Test
   public void recordStoresKeepStringsBytesAndAvatars() {
      assertEquals("", AvatarCache.loadString("nostore"));
      assertEquals(0, AvatarCache.loadByte("nostore"));
      AvatarCache.saveString("s1", "xin chào");
      assertEquals("xin chào", AvatarCache.loadString("s1"));
      AvatarCache.saveByte("b1", 200);
      // 200 is stored as one byte and comes back signed: 200 − 256 = −56.
      assertEquals(-56, AvatarCache.loadByte("b1"));
      final ImageData saved = new ImageData();
      saved.id = 77;
      saved.data = GameUtil.readResource("/iconmenu.png");
      AvatarCache.saveAvatar(saved);
      // Found in record store avi77, so no request goes out (there is no connection here).
      assertEquals(77, AvatarCache.getAvatar((short) 77).id);
      // The cache is keyed by Short objects.
      assertTrue(AvatarCache.getCache().containsKey(new Short((short) 77)));
   }

   @Test
   public void failedInitStaysFailedUntilCleanup() {
      // Forcing the failed state makes the next access throw. cleanup resets it to 0 so loading
      // works again.
      AvatarCache.initState = 3;
      try {
         AvatarCache.loadString("s1");
         fail();
      } catch (Exception expected) {
      }
      AvatarCache.cleanup();
      assertEquals("", AvatarCache.loadString("nostore"));
   }

   @Test
   public void cloudsMoveRightAndWrap() {
      MapBackground.setCloudX(new int[] {0, UiManager.getScreenWidth()});
      // Cloud 0 moves from 0 by 2. Cloud 1 starts at the screen width, steps past it, and wraps to
      // minus its own width.
      MapBackground.moveClouds();
      assertArrayEquals(new int[] {2, -MapBackground.getClouds()[1].getWidth()}, MapBackground.getCloudX());
   }

   @Test
   public void tilerFillsTheClippedColumnAndRestoresTheClip() {
      final Clip g = new Clip();
      g.setClip(10, 20, 50, 50);
      // The clip is narrowed to where the area meets the current clip (10,20,20,50), and the
      // original clip is restored at the end. An area entirely outside the clip sets no clip at
      // all.
      BackgroundTiler.drawTiled(g, 0, 0, 30, 100);
      assertEquals("10,20,20,50 ", g.clips.elementAt(1));
      assertEquals(3, g.drawn.size());
      assertEquals("0,80", g.drawn.elementAt(2));
      assertEquals("10,20,50,50 ", g.clips.lastElement());
      final int set = g.clips.size();
      BackgroundTiler.drawTiled(g, 100, 100, 10, 10);
      assertEquals(set, g.clips.size());
   }

   @Test
   public void soundPlaysOncePerRequestAtVolumeTimesTwenty() throws Exception {
      final Vector calls = new Vector();
      // The proxy also implements VolumeControl, and getControl returns the proxy itself so the
      // cast succeeds. Other calls are logged with their first argument and answer 0 of the needed
      // type.
      final Player p = (Player) Proxy.newProxyInstance(getClass().getClassLoader(),
         new Class[] {Player.class, javax.microedition.media.control.VolumeControl.class},
         (proxy, m, args) -> {
            if (m.getName().equals("getControl")) {
               return proxy;
            }
            calls.addElement(m.getName() + (args == null ? "" : " " + args[0]));
            return m.getReturnType() == long.class ? (Object) 0L : (Object) 0;
         });
      SoundManager.setPlayers(new Player[] {p, null});
      SoundManager.setRunning(true);
      new Thread(new SoundManager()).start();
      // Volume 3 must give level 60. Queuing index 0 is a request, and the index returning to -1
      // shows it was handled.
      SoundManager.applyVolume(3);
      SoundManager.resetIndex(0);
      Driver.await(() -> SoundManager.getIndex() == -1);
      assertEquals("[setLevel 60, setMediaTime 0, start]", calls.toString());
      SoundManager.applyVolume(0);
      SoundManager.resetIndex(0);
      Driver.await(() -> SoundManager.getIndex() == -1);
      // At volume 0 the request is cleared without touching the player, so the log stays at 3
      // calls.
      assertEquals(3, calls.size());
      SoundManager.setRunning(false);
   }

   @Test
   public void overlayLeavesTheOverlays() {
      final Overlay o = UiManager.getNoticeItem();
      UiManager.getOverlays().addElement(o);
      o.removeSelf();
      assertFalse(UiManager.getOverlays().contains(o));
      // A second removal of an overlay that is no longer listed must not throw.
      o.removeSelf();
   }

   @Test
   public void cleanupByIndexResetsOnlyItsClass() {
      // This call starts SoundManager, leaving state 2. Only the last cleanupByIndex call's
      // arguments reset it.
      SoundManager.getIndex();
      ClassCleanup.cleanupByIndex(0, 0, 1);
      ClassCleanup.cleanupByIndex(18148, 2, 1);
      ClassCleanup.cleanupByIndex(18148, 0, 38);
      assertEquals(2, SoundManager.state);
      ClassCleanup.cleanupByIndex(18148, 0, 1);
      assertEquals(0, SoundManager.state);
      assertNull(SoundManager.getPlayers());
   }

   /** Graphics that keeps its clip and notes each clip set and image drawn. */
   static final class Clip extends Graphics {
      int x, y, w, h;
      final Vector clips = new Vector(), drawn = new Vector();

      public void setClip(int x, int y, int w, int h) {
         this.x = x;
         this.y = y;
         this.w = w;
         this.h = h;
         // Every entry ends in a space, so the expected strings carry one too.
         clips.addElement(x + "," + y + "," + w + "," + h + " ");
      }

      public int getClipX() {
         return x;
      }

      public int getClipY() {
         return y;
      }

      public int getClipWidth() {
         return w;
      }

      public int getClipHeight() {
         return h;
      }

      public void drawImage(Image img, int x, int y, int anchor) {
         drawn.addElement(x + "," + y);
      }
   }
}
