/*
 * Animates the map's sky: a fixed sun and two clouds that drift right at their own speeds and wrap
 * back in from the left. All state is static and loaded lazily, because every accessor, the
 * constructor, scroll and paint first call ensureInitialized, which runs initStatics once. Callers
 * step the clouds with scroll and draw them with paint. cleanup drops everything and resets
 * initState to 0, so the next access loads it all again.
 */
package bawa.game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.ClassInit;

public final class MapBackground {
    public static final Image getSunImage(){ensureInitialized();return sunImage;}
    public static final void setSunImage(final Image p_sunImage){ensureInitialized();sunImage = p_sunImage;}
    public static final Image[] getCloudImages(){ensureInitialized();return cloudImages;}
    public static final void setCloudImages(final Image[] p_cloudImages){ensureInitialized();cloudImages = p_cloudImages;}
    public static final int[] getCloudY(){ensureInitialized();return cloudY;}
    public static final void setCloudY(final int[] p_cloudY){ensureInitialized();cloudY = p_cloudY;}
    public static final int[] getCloudX(){ensureInitialized();return cloudX;}
    public static final void setCloudX(final int[] p_cloudX){ensureInitialized();cloudX = p_cloudX;}
    public static final int[] getCloudSpeed(){ensureInitialized();return cloudSpeed;}
    public static final void setCloudSpeed(final int[] p_cloudSpeed){ensureInitialized();cloudSpeed = p_cloudSpeed;}
	public static void initStatics(){
		cloudX = new int[2];
		cloudY = new int[2];
		
		cloudSpeed = new int[2];
		
		// cloudX[0] keeps its default of 0, so the clouds start apart. Cloud 0 rides higher at y
		// 30 and moves twice as fast as cloud 1.
		cloudX[1] = Game.getStartX();
		cloudY[0] = 30;
		cloudY[1] = 60;
		cloudSpeed[0] = 2;
		cloudSpeed[1] = 1;
		try{
			sunImage = ClassInit.createImage("/map/sun0.png", -28, 1);
			cloudImages = new Image[2];
			for (int i = 0; i < 2; ++i) {
				cloudImages[i] = ClassInit.createImage("/map/cl" + (i + 1) + ".png", -28, 1);
			}
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}
    
    public static Image sunImage;
    public static Image[] cloudImages;
    private static int[] cloudY;
    private static int[] cloudX;
    private static int[] cloudSpeed;
    public static int initState;
    public static Thread initThread;

    public MapBackground() {
        ensureInitialized();
    }
    
    public static void scroll() {
        ensureInitialized();
        // With a 240-pixel screen, a cloud at 239 with speed 2 moves to 241, which exceeds 240. It
        // then jumps to minus its own width and re-enters fully off-screen. At exactly 240 it does
        // not wrap yet.
        for (int i = 0; i < 2; ++i) {
            cloudX[i] += cloudSpeed[i];
            if (cloudX[i] > Game.getScreenWidth()) {
                cloudX[i] = -cloudImages[i].getWidth();
            }
        }
    }
    
    public static void paint(final Graphics g) {
        ensureInitialized();
        g.drawImage(MapBackground.sunImage, 30, 40, 0);
        // Index 1 is drawn first, so the faster cloud 0 is painted over it. Anchor 0 means
        // top-left.
        for (int i = 1; i >= 0; --i) {
            g.drawImage(MapBackground.cloudImages[i], MapBackground.cloudX[i], MapBackground.cloudY[i], 0);
        }
    }

    // Runs initStatics once; other threads wait until it has finished.
    public static void ensureInitialized() {
        try {
            if (initState == 2) {
                return;
            }
            // The initialising thread returns here, so accessors that initStatics reaches do not
            // wait on their own lock.
            if (initThread == Thread.currentThread()) {
                return;
            }
            Class lock = ClassInit.forName("bawa.b.MapBackground", -28, 1);
            synchronized (lock) {
                // initState is 0 before loading, 1 while loading, 2 when done and 3 after a
                // failure. Waiters sleep on the class lock until the loader notifies them.
                while (initState == 1) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {}
                }
                if (initState == 2) {
                    return;
                }
                // A failure sticks, and every later access throws until cleanup resets initState
                // to 0.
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
            // Woken waiters see state 3 and throw as well.
            if (initState == 3) {
                synchronized (lock) {
                    initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (lock) {
                initState = 2;
                lock.notifyAll();
            }
            ClassInit.classInitialized(24, -28, 1);
            initThread = null;
        } catch (Throwable undeclared) {
            // The original throwable leaves unchanged, including the checked Exception thrown for
            // state 3.
            throw rethrow(undeclared);
        }
    }

    public static void cleanup() {
        sunImage = null;
        cloudImages = null;
        cloudY = null;
        cloudX = null;
        cloudSpeed = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so any Throwable escapes as itself. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
