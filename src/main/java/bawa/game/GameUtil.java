/*
 * Fixed-point trigonometry in whole degrees, scaled so 1024 means 1.0, plus small helpers for
 * random numbers, rectangle tests, resource loading and big-endian reads. initClass builds the
 * random generator, the sine table and two menu icons. initTables must run after that to derive
 * the cosine and tangent tables that cos and atan2Degrees read. Each helper calls initClass first.
 */
package bawa.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import app.ClassInit;
import javax.microedition.lcdui.Image;

public final class GameUtil
{
	static Random random;
	// Sine of 0..90 degrees in fixed point, 1024 == 1.0
	private static short[] sinTable;
	/**
	 * Filled only by initTables, for 0..90 degrees.
	 */
	private static short[] cosTable;
	private static int[] tanTable;
	public static Image iconMenu;
	public static Image iconCamera;
	static GameState helper;
	
	public GameUtil()
	{
		GameUtil.initClass();
	}
	
	/**
	 * cosTable[i] mirrors sinTable[90 - i]; tanTable[i] is sin/cos scaled by 1024, so at 45
	 * degrees (724 << 10) / 724 gives 1024, and at 90 degrees, where cos is 0, it holds
	 * Integer.MAX_VALUE.
	 */
	public static void initTables()
	{
		GameUtil.initClass();
		GameUtil.cosTable = new short[91];
		GameUtil.tanTable = new int[91];
		for (int i = 0; i <= 90; ++i)
		{
			GameUtil.cosTable[i] = GameUtil.sinTable[90 - i];
			if (GameUtil.cosTable[i] == 0)
			{
				GameUtil.tanTable[i] = Integer.MAX_VALUE;
			}
			else
			{
				GameUtil.tanTable[i] = (GameUtil.sinTable[i] << 10) / GameUtil.cosTable[i];
			}
		}
	}
	
	public static final Image loadImage(final String path)
	{
		GameUtil.initClass();
		Image image = null;
		try
		{
			image = ClassInit.createImage(path, -28, 1);
		}
		catch (Exception ex)
		{}
		if (image == null)
		{
			ClassInit.out.println(new StringBuffer().append("Load image '").append(path).append("': ERROR!!!").toString());
		}
		return image;
	}
	
	/**
	 * Folds the angle into the table's first quadrant: sin(150) reads sinTable[30] = 512 and
	 * sin(270) reads -sinTable[90] = -1024; the angle must be one normalizeAngle brings into
	 * 0..359.
	 */
	public static final int sin(final int angle)
	{
		GameUtil.initClass();
		final int angle2 = normalizeAngle(angle);
		if (angle2 >= 0 && angle2 < 90)
		{
			return GameUtil.sinTable[angle2];
		}
		if (angle2 >= 90 && angle2 < 180)
		{
			return GameUtil.sinTable[180 - angle2];
		}
		if (angle2 >= 180 && angle2 < 270)
		{
			return -GameUtil.sinTable[angle2 - 180];
		}
		return -GameUtil.sinTable[360 - angle2];
	}
	
	/**
	 * Same folding with cosine signs: cos(120) gives -cosTable[60] = -sinTable[30] = -512.
	 */
	public static final int cos(final int angle)
	{
		GameUtil.initClass();
		final int angle2 = normalizeAngle(angle);
		if (angle2 >= 0 && angle2 < 90)
		{
			return GameUtil.cosTable[angle2];
		}
		if (angle2 >= 90 && angle2 < 180)
		{
			return -GameUtil.cosTable[180 - angle2];
		}
		if (angle2 >= 180 && angle2 < 270)
		{
			return -GameUtil.cosTable[angle2 - 180];
		}
		return GameUtil.cosTable[360 - angle2];
	}
	
	/**
	 * Matches the slope |y/x| scaled by 1024 to the first table angle whose tangent reaches it,
	 * then mirrors it into the right quadrant: (1, 1) gives 45, (-1, 1) 135, (-1, -1) 225 and (1,
	 * -1) 315.
	 */
	public static final int atan2Degrees(final int x, final int y)
	{
		GameUtil.initClass();
		int angle = 0;
		if (x == 0)
		{
			// Any y that is not above zero, zero included, gives 270.
			angle = ((y > 0) ? 90 : 270);
		}
		else
		{
			final int reduction = Math.abs((y << 10) / x);
			// The search always stops, since tanTable[90] is Integer.MAX_VALUE.
			for (int i = 0; i <= 90; ++i)
			{
				if (GameUtil.tanTable[i] >= reduction)
				{
					angle = i;
					break;
				}
			}
			if (y >= 0 && x < 0)
			{
				angle = 180 - angle;
			}
			if (y < 0 && x < 0)
			{
				angle += 180;
			}
			if (y < 0 && x >= 0)
			{
				angle = 360 - angle;
			}
		}
		return angle;
	}
	
	/**
	 * Applies at most one step of 360, so only inputs from -360 to 719 end in 0..359; 400 becomes
	 * 40 and -30 becomes 330.
	 */
	public static final int normalizeAngle(int angle)
	{
		GameUtil.initClass();
		if (angle >= 360)
		{
			angle -= 360;
		}
		if (angle < 0)
		{
			angle += 360;
		}
		return angle;
	}
	
	/**
	 * Result lies in [min, max), so max must exceed min; randomRange(3, 5) gives 3 or 4.
	 */
	public static int randomRange(final int min, final int max)
	{
		GameUtil.initClass();
		return min + random.nextInt(max - min);
	}
	
	/**
	 * The remainder keeps the sign of nextInt(), so results run from -(bound - 1) to bound - 1.
	 */
	public static int randomInt(final int bound)
	{
		GameUtil.initClass();
		return random.nextInt() % bound;
	}
	
	/**
	 * The arithmetic shift keeps the top byte: 0xFF000000 gives -1 and true, 0x00FFFFFF gives 0
	 * and false.
	 */
	public static boolean hasAlphaBits(final int color)
	{
		GameUtil.initClass();
		return color >> 24 != 0;
	}
	
	/**
	 * Left and top edges count as inside, right and bottom as outside: with rx 0 and w 10, px 9 is
	 * in and px 10 is not.
	 */
	public static boolean pointInRect(final int px, final int py, final int rx, final int ry, final int w, final int h)
	{
		GameUtil.initClass();
		return px >= rx && px < rx + w && py >= ry && py < ry + h;
	}
	
	/**
	 * Shared edges count: a box at x 0 with width 10 and one at x 10 intersect.
	 */
	public static boolean rectsIntersect(final int x1, final int y1, final int w1, final int h1, final int x2, final int y2, final int w2, final int h2)
	{
		GameUtil.initClass();
		return x1 + w1 >= x2 && x1 <= x2 + w2 && y1 + h1 >= y2 && y1 <= y2 + h2;
	}
	
	/**
	 * Copies the stream byte by byte; any exception returns null.
	 */
	public static final byte[] readResource(final String name)
	{
		GameUtil.initClass();
		try
		{
			final InputStream in = ClassInit.getResourceAsStream("".getClass(), name, -28, 1);
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			int next;
			while ((next = in.read()) != -1)
			{
				out.write(next);
			}
			in.close();
			final byte[] data = out.toByteArray();
			out.close();
			return data;
		}
		catch (Exception ex)
		{
			return null;
		}
	}
	
	/**
	 * Big-endian: bytes 0x01, 0x02 give 258, and masking keeps bytes above 0x7F positive, so the
	 * result is 0..65535.
	 */
	public static final int readUnsignedShort(final int off, final byte[] buff)
	{
		GameUtil.initClass();
		return (buff[off] & 0xFF) << 8 | (buff[off + 1] & 0xFF);
	}
	
	public static final Random getRandom()
	{
		GameUtil.initClass();
		return GameUtil.random;
	}
	
	public static final void setRandom(final Random random)
	{
		GameUtil.initClass();
		GameUtil.random = random;
	}
	
	public static final short[] getSinTable()
	{
		GameUtil.initClass();
		return GameUtil.sinTable;
	}
	
	public static final void setSinTable(final short[] sinTable)
	{
		GameUtil.initClass();
		GameUtil.sinTable = sinTable;
	}
	
	public static final short[] getCosTable()
	{
		GameUtil.initClass();
		return GameUtil.cosTable;
	}
	
	public static final void setCosTable(final short[] cosTable)
	{
		GameUtil.initClass();
		GameUtil.cosTable = cosTable;
	}
	
	public static final int[] getTanTable()
	{
		GameUtil.initClass();
		return GameUtil.tanTable;
	}
	
	public static final void setTanTable(final int[] tanTable)
	{
		GameUtil.initClass();
		GameUtil.tanTable = tanTable;
	}
	
	public static final Image getIconMenu()
	{
		GameUtil.initClass();
		return GameUtil.iconMenu;
	}
	
	public static final void setIconMenu(final Image iconMenu)
	{
		GameUtil.initClass();
		GameUtil.iconMenu = iconMenu;
	}
	
	public static final Image getIconCamera()
	{
		GameUtil.initClass();
		return GameUtil.iconCamera;
	}
	
	public static final void setIconCamera(final Image iconCamera)
	{
		GameUtil.initClass();
		GameUtil.iconCamera = iconCamera;
	}
	
	public static final GameState getHelper()
	{
		GameUtil.initClass();
		return GameUtil.helper;
	}
	
	public static final void setHelper(final GameState helper)
	{
		GameUtil.initClass();
		GameUtil.helper = helper;
	}
	
	public static void initThis()
	{
		GameUtil.random = new Random();
		GameUtil.sinTable = new short[] 
		{
			0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 
			178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 
			350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 
			512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 
			658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 
			784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 
			887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 
			962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 
			1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 
			1024
		};
		// An IOException here is printed and ends initThis normally, so initClass still reaches
		// state 2 with the icon not yet loaded left null.
		try
		{
			GameUtil.iconMenu = ClassInit.createImage("/iconmenu.png", -28, 1);
			GameUtil.iconCamera = ClassInit.createImage("/iconcam.png", -28, 1);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			return;
		}
	}
	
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
			// Lets the initializing thread back in, so calls from initThis into this class do not
			// block.
			if ((current = Thread.currentThread()) == initThread)
			{
				return;
			}
			final Class thisClass = ClassInit.forName("bawa.b.GameUtil", -28, 1);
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
			ClassInit.classInitialized(2, -28, 1);
			initThread = null;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	/**
	 * Back to state 0, so the next initClass rebuilds random, the sine table and the icons, while
	 * cosTable and tanTable stay null until initTables runs again.
	 */
	public static void cleanup()
	{
		random = null;
		sinTable = null;
		cosTable = null;
		tanTable = null;
		iconMenu = null;
		iconCamera = null;
		helper = null;
		initState = 0;
		initThread = null;
	}
	
	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
