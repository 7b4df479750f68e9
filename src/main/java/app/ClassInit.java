package app;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * What the instrumented classes of both programs call while their statics start: the class to
 * lock on, the suite's images, resources and record stores, and the record of which classes have
 * started. The tracker every caller passes is (byte) 18148; table 0 is bawa.actions, table 1
 * bawa.game.
 */
public final class ClassInit {
   public static PrintStream out = System.out;
   // Started classes as {tracker, table, index}, in the order they started.
   private static final Vector started = new Vector();

   private ClassInit() {
   }

   /**
    * The class that the old name bawa.a.X or bawa.b.X stands for now, used as the lock while its
    * statics start.
    */
   public static Class forName(String oldName, int tracker, int table) throws ClassNotFoundException {
      String name = oldName;
      if (oldName.startsWith("bawa.a.")) {
         name = "bawa.actions." + oldName.substring(7);
      } else if (oldName.startsWith("bawa.b.")) {
         name = "bawa.game." + oldName.substring(7);
      }
      return Class.forName(name);
   }

   public static Image createImage(String path, int tracker, int table) throws IOException {
      return Image.createImage(path);
   }

   /**
    * The suite's resource; on Java SE the given class (often String) has none of the suite's, so
    * the name is looked up where the suite's classes are.
    */
   public static InputStream getResourceAsStream(Class owner, String name, int tracker, int table) {
      InputStream in = owner.getResourceAsStream(name);
      return in != null ? in : ClassInit.class.getResourceAsStream(name);
   }

   public static RecordStore openRecordStore(String name, boolean create, int tracker, int table) throws RecordStoreException {
      return RecordStore.openRecordStore(name, create);
   }

   /**
    * Class index of table has started.
    */
   public static void classInitialized(int index, int tracker, int table) {
      synchronized (started) {
         started.addElement(new int[]{tracker, table, index});
      }
   }

   /**
    * Resets, last started first, each class of table that has started, through
    * ClassCleanup.cleanupByIndex, and forgets it.
    */
   public static void reset(int table) {
      synchronized (started) {
         for (int i = started.size() - 1; i >= 0; i--) {
            int[] entry = (int[]) started.elementAt(i);
            if (entry[1] == table) {
               started.removeElementAt(i);
               if (entry[0] == (byte) 18148) {
                  ClassCleanup.cleanupByIndex(18148, table, entry[2]);
               }
            }
         }
      }
   }
}
