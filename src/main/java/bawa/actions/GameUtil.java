/*
 * Shared game helpers: degree-based trigonometry from integer lookup tables scaled by 1024, random
 * numbers, rectangle hit tests, resource and image loading, and static slots for two icons and a
 * Panel. All state is static and created lazily by initClass, which every public method calls
 * first and which runs staticInit once to build the random source, the sine table and the icons.
 * The cosine and tangent tables are derived separately by initTables, so sin works after any call
 * but cos and angleOf need initTables to have run. cleanup drops everything and resets the init
 * state so the next call rebuilds it.
 */
package bawa.actions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

import app.ClassInit;

/**
 * Miscellaneous functions related to game.
 */

public final class GameUtil {
    /**
     * Shared generator behind randomRange, randomInt and getRandom; it can be swapped through
     * setRandom.
     */
    static Random random;

    /**
     * Table for fast approximation of sin(), scaled by 1024, one entry per degree.
     */
    private static short[] sineTable;

    /**
     * Table for fast approximation of cos().
     */
    private static short[] cosTable;

    /**
     * Table for fast approximation of tan().
     */
    private static int   [] tanTable;

    public static Image iconMenu;
    public static Image iconCam;
    /**
     * Holds a Panel only for getCurrent and setCurrent; nothing else here reads it.
     */
    static Panel current;

    public GameUtil() {
        initClass();
    }

    /**
     * Must run before cos or angleOf, since those read the two tables that are built only here
     * from the sine table.
     */
    public static void initTables() {
        initClass();
        cosTable = new short[91];
        tanTable = new int[91];
        for ( int i = 0; i <= 90; i++ ) {
            // cos(i) equals sin(90 - i), so the cosine entries mirror the sine table; e.g.
            // cosTable[0] = sineTable[90] = 1024.
            cosTable[i] = sineTable[90 - i];
            // At 90 degrees the cosine entry is 0, so the tangent is stored as Integer.MAX_VALUE
            // instead of dividing by zero; this also guarantees the search in angleOf stops at
            // some entry.
            if ( cosTable[i] == 0 ) {
                tanTable[i] = Integer.MAX_VALUE;
            }
            else {
                // The tangent keeps the 1024 scale: at 45 degrees (724 << 10) / 724 = 1024.
                tanTable[i] = (sineTable[i] << 10) / cosTable[i];
            }
        }
    }

    /**
     * Returns null rather than throwing when the image can't be created, printing an error line to
     * ClassInit.out; AvatarCache uses that null as an existence test.
     */
    public static final Image loadImage( String name ) {
        initClass();
        Image img = null;
        try {
            img = ClassInit.createImage(name, -28, 0);
        } catch (Exception ignored) {
        }
        if (img == null) {
            ClassInit.out.println("Load image '" + name + "': ERROR!!!");
        }
        return img;
    }

    /**
     * Folds the normalized angle into 0..90 by symmetry and looks it up; e.g. sin(210) takes the
     * third branch and returns -sineTable[30] = -512. Results lie in -1024..1024.
     */
    public static final int sin( int angle ) {
        initClass();
        int i;
        if ( (i = normalizeAngle(angle)) >= 0 && i < 90 ) {
            return sineTable[i];
        }
        else if ( i >= 90 && i < 180 ) {
            return sineTable[(180 - i)];
        }
        else if ( i >= 180 && i < 270 ) {
            return -sineTable[i - 180];
        }
        return -sineTable[360 - i];
    }

    /**
     * Same folding as sin but reads cosTable; e.g. cos(120) returns -cosTable[60] = -sineTable[30]
     * = -512.
     */
    public static final int cos( int angle ) {
        initClass();
        int i;
        if ( (i = normalizeAngle(angle)) >= 0 && i < 90 ) {
            return cosTable[i];
        }
        else if ( i >= 90 && i < 180 ) {
            return -cosTable[(180 - i)];
        }
        else if ( i >= 180 && i < 270 ) {
            return -cosTable[i - 180];
        }
        return cosTable[360 - i];
    }

    public static final int angleOf( int dx, int dy ) {
        initClass();
        int tanDiv, angle;
        if ( dx == 0 ) {
            // A vertical vector maps to 90 when dy is positive and to 270 otherwise, which
            // includes the zero vector.
            angle = (dy > 0) ? 90 : 270;
        }
        else {
            // Tangent of the vector scaled by 1024 using magnitudes only; the quadrant is restored
            // below. dy must be small enough that dy << 10 stays within int range.
            tanDiv = Math.abs((dy << 10) / dx);

            // Linear search in tangent table.
            angle = 0;
            // Takes the first degree whose tangent reaches the target, so the angle rounds up; for
            // dx = dy = 10 the target is 1024, tanTable[44] is 987 and tanTable[45] is 1024,
            // giving 45.
            for ( int i = 0; i <= 90; i++ ) {
                if ( tanTable[i] >= tanDiv ) {
                    angle = i;
                    break;
                }
            }

            // Shift angle to needed quarter.
            if ( dy >= 0 && dx < 0 ) {
                // With the 45 from above: dx = -10, dy = 10 gives 135; dx = -10, dy = -10 gives
                // 225; dx = 10, dy = -10 gives 315.
                angle = 180 - angle;
            }
            if ( dy < 0 && dx < 0 ) {
                angle += 180;
            }
            if ( dy < 0 && dx >= 0 ) {
                angle = 360 - angle;
            }
        }
        return angle;
    }

    /**
     * Adds or subtracts a single 360, so only inputs in -360..719 land in 0..359, the range the
     * sin and cos branches index with.
     */
    public static final int normalizeAngle( int angle ) {
        initClass();
        if ( angle >= 360 ) {
            angle -= 360;
        }
        if ( angle < 0 ) {
            angle += 360;
        }
        return angle;
    }

    public static int randomRange( int start, int end ) {
        initClass();
        // Result is in start..end-1, e.g. (5, 8) yields 5, 6 or 7; end must exceed start, because
        // Random.nextInt rejects a bound of zero or less.
        return start + random.nextInt(end - start);
    }

    public static int randomInt( int limit ) {
        initClass();
        // The remainder keeps the sign of nextInt(), so values run from -(limit-1) to limit-1.
        return random.nextInt() % limit;
    }

    public static boolean hasAlphaBits( int colour ) {
        initClass();
        // The arithmetic shift sign-extends the top byte, so any nonzero alpha is detected:
        // 0x80FFFFFF >> 24 is -128, while 0x00FFFFFF gives 0.
        return ( (colour >> 24) != 0);
    }

    public static boolean pointInRect( int x, int y, int rc_x, int rc_y, int rc_width, int rc_height ) {
        initClass();
        // Half-open test: the left and top edges are inside, the right and bottom edges are not.
        return ( (x >= rc_x) && (x < (rc_x + rc_width)) && (y >= rc_y) && (y < (rc_y + rc_height)));
    }

    public static boolean rectsOverlap( int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2 ) {
        initClass();
        // Edges are inclusive, so rectangles that merely touch count as overlapping; e.g. x1 = 0,
        // w1 = 10 and x2 = 10 pass the first test.
        return (x1 + w1 >= x2) && (x1 <= x2 + w2) && (y1 + h1 >= y2) && (y1 <= y2 + h2);
    }

    /**
     * Copies the whole resource into memory one byte at a time, looked up relative to the String
     * class; any exception, including a missing resource, yields null.
     */
    public static final byte[] readResource( String resourceName ) {
        initClass();
        try {
            InputStream is = ClassInit.getResourceAsStream("".getClass(), resourceName, -28, 0);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int b;
            while ((b = is.read()) != -1) {
                baos.write(b);
            }
            is.close();
            byte[] bfile = baos.toByteArray();
            baos.close();
            return bfile;
        }
        catch ( Exception e ) {
            return null;
        }
    }

    public static final int readShortAt( int offset, byte[] b ) {
        initClass();
        // Big-endian unsigned 16-bit value in 0..65535; bytes 0x01, 0xFF give 511, and offset + 1
        // must lie within the array.
        return ((b[offset] & 0xFF) << 8) | (b[offset + 1] & 0xFF);
    }

    /**
     * Like every accessor below, calls initClass first, so reading or replacing state also
     * triggers the one-time staticInit.
     */
    public static final Random getRandom() {
        initClass();
        return random;
    }

    public static final void setRandom( Random random ) {
        initClass();
        GameUtil.random = random;
    }

    public static final short[] getSineTable() {
        initClass();
        return sineTable;
    }

    public static final void setSineTable( short[] sineTable ) {
        initClass();
        GameUtil.sineTable = sineTable;
    }

    public static final short[] getCosTable() {
        initClass();
        return cosTable;
    }

    public static final void setCosTable( short[] cosTable ) {
        initClass();
        GameUtil.cosTable = cosTable;
    }

    public static final int[] getTanTable() {
        initClass();
        return tanTable;
    }

    public static final void setTanTable( int[] tanTable ) {
        initClass();
        GameUtil.tanTable = tanTable;
    }

    public static final Image getIconMenu() {
        initClass();
        return iconMenu;
    }

    public static final void setIconMenu( Image iconMenu ) {
        initClass();
        GameUtil.iconMenu = iconMenu;
    }

    public static final Image getIconCam() {
        initClass();
        return iconCam;
    }

    public static final void setIconCam( Image iconCam ) {
        initClass();
        GameUtil.iconCam = iconCam;
    }

    public static final Panel getCurrent() {
        initClass();
        return current;
    }

    public static final void setCurrent( Panel current ) {
        initClass();
        GameUtil.current = current;
    }

    /**
     * Builds the random source, the 91-entry sine table for 0..90 degrees, and both icons; an
     * IOException from an icon is only printed, leaving that icon null while initialization still
     * counts as successful.
     */
    public static void staticInit() {
        random = new Random();
        sineTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 
                                195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 
                                367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 
                                527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 
                                672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 
                                796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 
                                896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 
                                968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 
                                1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
        try {
            iconMenu = ClassInit.createImage("/iconmenu.png", -28, 0);
            iconCam = ClassInit.createImage("/iconcam.png", -28, 0);
        }
        catch ( IOException er ) {
            er.printStackTrace();
        }
    }

    /**
     * 0 = not started, 1 = staticInit running, 2 = done, 3 = failed; written by initClass and
     * reset by cleanup.
     */
    public static int initState;
    /**
     * Thread currently running staticInit, so a nested call on that same thread returns at once
     * instead of waiting on itself.
     */
    public static Thread initThread;

    /* Runs staticInit() once, guarded by the class monitor. */
    public static void initClass() {
        try {
            if (initState == 2)
                return;
            if (initThread == Thread.currentThread())
                return;
            // The Class object from ClassInit.forName is the monitor that waiters block on and
            // that completion or failure notifies.
            Class clazz = ClassInit.forName("bawa.a.GameUtil", -28, 0);
            synchronized (clazz) {
                // Waits while another thread is in state 1; interrupts are swallowed and the loop
                // checks again.
                while (initState == 1) {
                    try {
                        clazz.wait();
                    } catch (InterruptedException e) {
                    }
                }
                if (initState == 2)
                    return;
                // A previous failure stays final until cleanup; the outer catch rethrows this
                // exception unchanged.
                if (initState == 3)
                    throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                staticInit();
            } catch (Exception e) {
                initState = 3;
                e.printStackTrace();
            }
            // On failure, waiters are woken so they also see state 3 and throw.
            if (initState == 3) {
                synchronized (clazz) {
                    initThread = null;
                    clazz.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (clazz) {
                initState = 2;
                clazz.notifyAll();
            }
            // Reported to ClassInit only after state 2 has been published to waiters.
            ClassInit.classInitialized(2, -28, 0);
            initThread = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the class to state 0 so the next accessor reruns staticInit; cosTable and tanTable
     * stay null until initTables is called again.
     */
    public static void cleanup() {
        random = null;
        sineTable = null;
        tanTable = null;
        cosTable = null;
        iconMenu = null;
        iconCam = null;
        current = null;
        initState = 0;
        initThread = null;
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, escape without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
        throw (T) thrown;
    }
}
