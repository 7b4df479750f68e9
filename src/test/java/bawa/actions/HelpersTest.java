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
 * Program A's shared helpers (cx, dk, dt, fb, cw, Overlay, ClassCleanup) in the
 * started MIDlet, its tick thread stopped so the clouds hold still.
 */
public class HelpersTest {
   @BeforeClass
   public static void startMidlet() {
      Driver.start();
      GameScreen.stop();
   }

   @Test
   public void anglesFoldIntoTheirQuadrants() {
      assertEquals(-512, cx.sin(210));
      assertEquals(-512, cx.cos(120));
      assertEquals(1024, cx.cos(-360));
      assertEquals(330, cx.normalizeAngle(-30));
      assertEquals(45, cx.angleOf(10, 10));
      assertEquals(135, cx.angleOf(-10, 10));
      assertEquals(225, cx.angleOf(-10, -10));
      assertEquals(315, cx.angleOf(10, -10));
      assertEquals(270, cx.angleOf(0, 0));
   }

   @Test
   public void rectanglesAreHalfOpenAndTouchingOnesMeet() {
      assertTrue(cx.pointInRect(0, 0, 0, 0, 10, 10));
      assertFalse(cx.pointInRect(10, 5, 0, 0, 10, 10));
      assertTrue(cx.rectsOverlap(0, 0, 10, 10, 10, 10, 5, 5));
      assertFalse(cx.rectsOverlap(0, 0, 10, 10, 11, 0, 5, 5));
   }

   @Test
   public void randomIntKeepsTheSignOfTheSource() {
      final Random saved = cx.getRandom();
      cx.setRandom(new Random() {
         public int nextInt() {
            return -7;
         }

         public int nextInt(int bound) {
            return bound - 1;
         }
      });
      assertEquals(-2, cx.randomInt(5));
      assertEquals(7, cx.randomRange(5, 8));
      cx.setRandom(saved);
   }

   @Test
   public void resourcesAreReadWhole() {
      final byte[] wav = cx.readResource("/fire.wav");
      assertEquals(844, wav.length);
      assertEquals('R', wav[0]);
      assertNull(cx.readResource("/none.bin"));
      assertEquals(511, cx.readShortAt(1, new byte[] {9, 1, (byte) 0xFF}));
      assertNotNull(cx.getIconMenu());
      assertNotNull(cx.getIconCam());
   }

   @Test
   public void recordStoresKeepStringsBytesAndAvatars() {
      assertEquals("", dk.loadString("nostore"));
      assertEquals(0, dk.loadByte("nostore"));
      dk.saveString("s1", "xin chào");
      assertEquals("xin chào", dk.loadString("s1"));
      dk.saveByte("b1", 200);
      assertEquals(-56, dk.loadByte("b1"));
      final ImageData saved = new ImageData();
      saved.id = 77;
      saved.data = cx.readResource("/iconmenu.png");
      dk.saveAvatar(saved);
      // Found in record store avi77, so no request goes out (there is no connection here).
      assertEquals(77, dk.getAvatar((short) 77).id);
      assertTrue(dk.getCache().containsKey(new Short((short) 77)));
   }

   @Test
   public void failedInitStaysFailedUntilCleanup() {
      dk.initState = 3;
      try {
         dk.loadString("s1");
         fail();
      } catch (Exception expected) {
      }
      dk.cleanup();
      assertEquals("", dk.loadString("nostore"));
   }

   @Test
   public void cloudsMoveRightAndWrap() {
      dt.setCloudX(new int[] {0, UiManager.getScreenWidth()});
      dt.moveClouds();
      assertArrayEquals(new int[] {2, -dt.getClouds()[1].getWidth()}, dt.getCloudX());
   }

   @Test
   public void tilerFillsTheClippedColumnAndRestoresTheClip() {
      final Clip g = new Clip();
      g.setClip(10, 20, 50, 50);
      fb.drawTiled(g, 0, 0, 30, 100);
      assertEquals("10,20,20,50 ", g.clips.elementAt(1));
      assertEquals(3, g.drawn.size());
      assertEquals("0,80", g.drawn.elementAt(2));
      assertEquals("10,20,50,50 ", g.clips.lastElement());
      final int set = g.clips.size();
      fb.drawTiled(g, 100, 100, 10, 10);
      assertEquals(set, g.clips.size());
   }

   @Test
   public void soundPlaysOncePerRequestAtVolumeTimesTwenty() throws Exception {
      final Vector calls = new Vector();
      final Player p = (Player) Proxy.newProxyInstance(getClass().getClassLoader(),
         new Class[] {Player.class, javax.microedition.media.control.VolumeControl.class},
         (proxy, m, args) -> {
            if (m.getName().equals("getControl")) {
               return proxy;
            }
            calls.addElement(m.getName() + (args == null ? "" : " " + args[0]));
            return m.getReturnType() == long.class ? (Object) 0L : (Object) 0;
         });
      cw.setPlayers(new Player[] {p, null});
      cw.setRunning(true);
      new Thread(new cw()).start();
      cw.applyVolume(3);
      cw.resetIndex(0);
      Driver.await(() -> cw.getIndex() == -1);
      assertEquals("[setLevel 60, setMediaTime 0, start]", calls.toString());
      cw.applyVolume(0);
      cw.resetIndex(0);
      Driver.await(() -> cw.getIndex() == -1);
      assertEquals(3, calls.size());
      cw.setRunning(false);
   }

   @Test
   public void overlayLeavesTheOverlays() {
      final Overlay o = UiManager.getNoticeItem();
      UiManager.getOverlays().addElement(o);
      o.removeSelf();
      assertFalse(UiManager.getOverlays().contains(o));
      o.removeSelf();
   }

   @Test
   public void cleanupByIndexResetsOnlyItsClass() {
      cw.getIndex();
      ClassCleanup.cleanupByIndex(0, 0, 1);
      ClassCleanup.cleanupByIndex(18148, 2, 1);
      ClassCleanup.cleanupByIndex(18148, 0, 38);
      assertEquals(2, cw.state);
      ClassCleanup.cleanupByIndex(18148, 0, 1);
      assertEquals(0, cw.state);
      assertNull(cw.getPlayers());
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
