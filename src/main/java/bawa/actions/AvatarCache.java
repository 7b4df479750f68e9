/*
 * Keeps an in-memory cache of avatar ImageData keyed by Short type, and stores small byte, string
 * and avatar blobs in RMS record stores, one store per name with the value in record 1. getAvatar
 * looks in the cache, then in bundled /av/ resources and the record store; on a full miss it sends
 * a request packet through NetworkClient and caches a placeholder so the request goes out once.
 * saveAvatar writes received data under the same store name the loader reads. Every public method
 * first runs initClass, which creates the cache once.
 */
package bawa.actions;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import app.ClassInit;

/**
 * Simple class for caching and data persistence.
 */

public final class AvatarCache {
    // The cache in form: Short(id) -> ImageData
    private static Hashtable cache;

    public AvatarCache() {
        initClass();
    }

    public static final Hashtable getCache() {
        initClass();
        return cache;
    }

    public static final void setCache( Hashtable cache ) {
        initClass();
        AvatarCache.cache = cache;
    }

    /**
     * Never returns null: the result is a cached entry, a freshly found one, or a placeholder.
     */
    public static ImageData getAvatar( short id ) {
        initClass();

        ImageData avm = (ImageData) cache.get(new Short(id));
        if ( avm != null ) {
            return avm;
        }
        else {
            avm = loadAvatarImage(id);
            if ( avm != null ) {
                cache.put(new Short(id), avm);
            }
            else {
                // Request the avatar and cache an empty entry meanwhile.
                NetworkClient client = NetworkClient.getInstance();
                // The packet carries only the avatar id as a short; an IOException from
                // writeShort is ignored, and the packet is released right after send.
                Packet packet = new Packet(38);
                try {
                    packet.getOutput().writeShort(id);
                } catch (IOException ignored) {
                }
                client.connection.send(packet);
                packet.release();
                // The placeholder has only id set and no data; it stops repeated requests for this
                // id until the cache is replaced or cleaned up.
                avm = new ImageData();
                avm.id = id;
                cache.put(new Short(id), avm);
            }
            return avm;
        }
    }

    public static void saveAvatar( ImageData avm ) {
        initClass();
        // The store name is "avi" plus the id, e.g. id 7 gives "avi7", matching the name
        // loadAvatarImage reads back.
        final String file_name = "avi" + avm.id;
        writeRecord(file_name, avm.data);
    }

    /**
     * Looks for the avatar image in the resources, then in the RMS.
     *
     * @param id Avatar id.
     * @return Avatar data if found, null if not.
     */
    private static ImageData loadAvatarImage( short id ) {
        Image img = null;

        String file_name = "/av/" + id + ".png";
        // A missing resource also prints an error line through GameUtil.loadImage before the record
        // store is tried.
        img = GameUtil.loadImage(file_name);
        if ( img != null ) {
            // Only the id is filled in; the decoded Image serves as an existence check and is not
            // kept.
            ImageData imageModel = new ImageData();
            imageModel.id = id;
            return imageModel;
        }

        // Check the record store.
        file_name = "avi" + id;
        byte[] imgData = readRecord(file_name);

        try {
            // With no record imgData is null, the length access throws, the catch swallows it and
            // img stays null, so null is returned.
            img = Image.createImage(imgData, 0, imgData.length);
        } catch (Exception ignored) {
        }

        if ( img != null ) {
            ImageData imageModel = new ImageData();
            imageModel.id = id;
            return imageModel;
        }
        return null;
    }

    private static byte[] readRecord( String file_name ) {
        RecordStore rs = null;
        byte[] imgData;
        try {
            // Opens without creating, so a missing store throws and null is returned; only record
            // 1 is read.
            rs = ClassInit.openRecordStore(file_name, false, -28, 0);
            try {
                imgData = rs.getRecord(1);
            }
            finally {
                rs.closeRecordStore();
            }
            return imgData;
        }
        catch ( Exception ignored ) {
        }
        return null;
    }
    /* Saves record in RMS. */

    private static void writeRecord( String fileName, byte[] data ) {
        RecordStore rs;
        try {
            rs = ClassInit.openRecordStore(fileName, true, -28, 0);
            try {
                // Overwrites record 1 once the store holds any record; in a new store the first
                // added record gets id 1, which readRecord expects.
                if (rs.getNumRecords() > 0) {
                    rs.setRecord(1, data, 0, data.length);
                }
                else {
                    rs.addRecord(data, 0, data.length);
                }
            }
            finally {
                rs.closeRecordStore();
            }
        }
        catch ( Exception er ) {
            er.printStackTrace();
        }
    }
    /* Saves the string to the RMS. */

    public static void saveString( String store, String value ) {
        initClass();
        // The value is encoded with the platform default charset that loadString also decodes
        // with.
        byte[] data = value.getBytes();
        writeRecord(store, data);
    }
    /* Loads string from RMS storage. */

    public static String loadString( String store_name ) {
        initClass();
        byte[] data = readRecord(store_name);

        // A missing store reads back as the empty string.
        if (data == null) {
            return "";
        }

        return new String(data);
    }
    /* Stores one byte in the RMS. */

    public static void saveByte( String store, int data ) {
        initClass();
        byte[] bData = new byte[1];
        // Only the low 8 bits of data are kept.
        bData[0] = (byte) data;
        writeRecord(store, bData);
    }
    /* Reads byte stored in the given RMS store. */

    public static int loadByte( String store_name ) {
        initClass();
        byte[] res = null;

        res = readRecord(store_name);
        
        if ( res == null ) {
            return 0;
        }
        // The byte is sign-extended, so saveByte(s, 200) reads back as -56; a missing store gives
        // 0.
        return res[0];
    }

    public static void staticInit() {
        // cleanup nulls this and resets initState, so the next call creates a fresh empty cache.
        cache = new Hashtable();
    }

    public static int initState;
    public static Thread initThread;

    /* Runs staticInit() once, guarded by the class monitor. */
    public static void initClass() {
        try {
            if (initState == 2)
                return;
            if (initThread == Thread.currentThread())
                return;
            // Same state machine as GameUtil.initClass: 1 while staticInit runs, 2 on success, 3
            // on a failure that stays final until cleanup.
            Class clazz = ClassInit.forName("bawa.a.AvatarCache", -28, 0);
            synchronized (clazz) {
                while (initState == 1) {
                    try {
                        clazz.wait();
                    } catch (InterruptedException e) {
                    }
                }
                if (initState == 2)
                    return;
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
            ClassInit.classInitialized(3, -28, 0);
            initThread = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Drops the cache and resets the init state so the next accessor reruns staticInit.
     */
    public static void cleanup() {
        cache = null;
        initState = 0;
        initThread = null;
    }

    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
        throw (T) thrown;
    }
}
