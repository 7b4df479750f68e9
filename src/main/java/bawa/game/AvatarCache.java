/*
 * Keeps AvatarData per avatar id in a static Hashtable. Each entry is filled on first lookup from
 * a bundled PNG, then from a one-record store named "avi" plus the id, and otherwise by sending a
 * request to the server and caching a placeholder. saveAvatar writes bytes to that same store and
 * markLoaded drops the cached entry, so the next getAvatar finds the saved copy. The same
 * record-store helpers also keep strings and single bytes, and initClass creates the table before
 * any lookup or storage method uses it.
 */
package bawa.game;

import java.io.IOException;
import java.util.Hashtable;

import app.ClassInit;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class AvatarCache
{
	private static Hashtable cache;
	
	public AvatarCache()
	{
		initClass();
	}
	
	public static AvatarData getAvatar(final short id)
	{
		initClass();
		AvatarData data = (AvatarData)cache.get(new Short(id));
		if (data != null)
		{
			return data;
		}
		if ((data = loadAvatarImage(id)) != null)
		{
			cache.put(new Short(id), data);
		}
		else
		{
			// No local copy: request the avatar from the server
			final NetworkClient client = NetworkClient.getInstance();
			final Message request = new Message(38);
			try
			{
				request.getOutput().writeShort(id);
			}
			catch (IOException ex)
			{}
			client.sender.send(request);
			request.release();
			// The placeholder carries only the id; caching it stops repeated lookups of the same
			// id from sending more requests until markLoaded removes it.
			data = new AvatarData();
			data.id = id;
			cache.put(new Short(id), data);
		}
		return data;
	}
	
	public static void saveAvatar(final AvatarData data)
	{
		initClass();
		// Id 7 is stored under "avi7", the name loadAvatarImage reads back.
		writeRecord(new StringBuffer().append("avi").append(data.id).toString(), data.imageData);
	}
	
	/**
	 * Drops the cached entry of id, such as the empty placeholder left by a request, so that the
	 * next getAvatar looks in the record store again.
	 */
	public static void markLoaded(final short id)
	{
		initClass();
		cache.remove(new Short(id));
	}
	
	private static AvatarData loadAvatarImage(final short id)
	{
		AvatarData data = null;
		Image image = GameUtil.loadImage(new StringBuffer().append("/av/").append(id).append(".png").toString());
		if (image != null)
		{
			data = new AvatarData();
			data.id = id;
			return data;
		}
		// With no stored record b is null, so b.length throws inside the try, the throw is
		// swallowed, image stays null and null is returned.
		final byte[] b = readRecord(new StringBuffer().append("avi").append(id).toString());
		try
		{
			image = Image.createImage(b, 0, b.length);
		}
		catch (Exception ex)
		{}
		if (image != null)
		{
			data = new AvatarData();
			data.id = id;
			return data;
		}
		return null;
	}
	
	/**
	 * Opens an existing store without creating it and returns its record 1; a missing store or
	 * record gives null, and the finally closes the store whenever it was opened.
	 */
	private static byte[] readRecord(final String fileName)
	{
		try
		{
			final RecordStore rs = ClassInit.openRecordStore(fileName, false, -28, 1);
			try
			{
				return rs.getRecord(1);
			}
			finally
			{
				rs.closeRecordStore();
			}
		}
		catch (Exception ex)
		{}
		return null;
	}
	
	/**
	 * Creates the store if needed and keeps the data in record 1: it is overwritten when the store
	 * has records, otherwise added, and RMS numbers the first record of a store 1.
	 */
	private static void writeRecord(final String fileName, final byte[] data)
	{
		try
		{
			final RecordStore rs = ClassInit.openRecordStore(fileName, true, -28, 1);
			try
			{
				if (rs.getNumRecords() > 0)
				{
					rs.setRecord(1, data, 0, data.length);
				}
				else
				{
					rs.addRecord(data, 0, data.length);
				}
			}
			finally
			{
				rs.closeRecordStore();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static void saveString(final String fileName, final String val)
	{
		initClass();
		writeRecord(fileName, val.getBytes());
	}
	
	public static String loadString(final String fileName)
	{
		initClass();
		final byte[] b = readRecord(fileName);
		if (b == null)
		{
			return "";
		}
		return new String(b);
	}
	
	public static void saveByte(final String fileName, final int val)
	{
		initClass();
		final byte[] b = new byte[1];
		b[0] = (byte)val;
		writeRecord(fileName, b);
	}
	
	/**
	 * Returns the stored byte sign-extended, so saveByte(name, 200) reads back as -56; a missing
	 * store gives 0.
	 */
	public static int loadByte(final String fileName)
	{
		initClass();
		final byte[] b = readRecord(fileName);
		if (b == null)
		{
			return 0;
		}
		return b[0];
	}
	
	public static final Hashtable getCache()
	{
		initClass();
		return AvatarCache.cache;
	}
	
	public static final void setCache(final Hashtable cache)
	{
		initClass();
		AvatarCache.cache = cache;
	}
	
	public static void initThis()
	{
		AvatarCache.cache = new Hashtable();
	}
	
	/**
	 * 0 not started, 1 running, 2 done, 3 failed; cleanup puts it back to 0.
	 */
	public static int initState;
	public static Thread initThread;
	
	// Runs the static initialization once; other threads wait until it is done
	public static void initClass()
	{
		try
		{
			if (initState == 2)
			{
				return;
			}
			Thread current;
			// The thread running initThis passes straight through, so calls it makes back into
			// this class do not wait on themselves.
			if ((current = Thread.currentThread()) == initThread)
			{
				return;
			}
			final Class thisClass = ClassInit.forName("bawa.b.AvatarCache", -28, 1);
			synchronized (thisClass)
			{
				while (initState == 1)
				{
					try
					{
						thisClass.wait();
					}
					catch (InterruptedException thrown)
					{}
				}
				if (initState == 2)
				{
					return;
				}
				if (initState == 3)
				{
					// A failed initialization stays failed until cleanup, and this exception
					// leaves through rethrow below.
					throw new Exception();
				}
				initState = 1;
				initThread = current;
			}
			try
			{
				initThis();
			}
			catch (Exception thrown2)
			{
				initState = 3;
				thrown2.printStackTrace();
			}
			if (initState == 3)
			{
				synchronized (thisClass)
				{
					initThread = null;
					thisClass.notifyAll();
				}
				throw new RuntimeException();
			}
			synchronized (thisClass)
			{
				initState = 2;
				thisClass.notifyAll();
			}
			ClassInit.classInitialized(3, -28, 1);
			initThread = null;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public static void cleanup()
	{
		cache = null;
		initState = 0;
		initThread = null;
	}
	
	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
	{
		// The cast to T is erased, so a checked throwable leaves without a throws clause; the
		// return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
