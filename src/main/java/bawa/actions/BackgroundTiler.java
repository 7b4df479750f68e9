/*
 * Draws a tile image in 40-pixel rows down a target rectangle, clipped to both that rectangle and
 * the caller's clip, and restores the caller's clip afterwards. The clip buffer and the image are
 * statics that initStatics creates on first use through initClass, which every public method calls
 * first. clearStatics drops them and resets the state, so the next call loads them again.
 */
package bawa.actions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.ClassInit;

public final class BackgroundTiler {
	private static int[] savedClip;
	private static Image tileImage;

	public BackgroundTiler() {
		initClass();
	}

	/**
	 * Example: target 0,0,30,100 with clip 10,20,200,200 gives clip 10,20,20,80; then 100/40+1 = 3
	 * draws at y 0, 40 and 80, and the last is cut off at y 100.
	 */
	public static void drawTiled(Graphics g, int targetX, int targetY, int targetWidth, int targetHeight) {
		initClass();
		// The caller's clip is saved into savedClip, so savedClip must hold at least 4 ints.
		savedClip[0] = g.getClipX();
		savedClip[1] = g.getClipY();
		savedClip[2] = g.getClipWidth();
		savedClip[3] = g.getClipHeight();
		int clipLeft = Math.max(targetX, savedClip[0]);
		int clipTop = Math.max(targetY, savedClip[1]);
		int clipWidth = Math.min(targetX + targetWidth, savedClip[0] + savedClip[2]) - clipLeft;
		int clipHeight = Math.min(targetY + targetHeight, savedClip[1] + savedClip[3]) - clipTop;
		// An empty intersection returns before setClip is called, so the caller's clip is left as
		// it was.
		if (clipWidth <= 0 || clipHeight <= 0) return;
		g.setClip(clipLeft, clipTop, clipWidth, clipHeight);
		
		int tileSize = 40;
		
		for (int i = 0; i < (targetHeight / tileSize) + 1; i++) {
			// Anchor 0 means top-left in MIDP; each row puts one image at targetX.
			g.drawImage(tileImage, targetX, targetY + (i * tileSize), 0);
		}
		g.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
	}

	public static final int[] getSavedClip() {
		initClass();
		return savedClip;
	}

	public static final void setSavedClip(int[] aSavedClip) {
		initClass();
		savedClip = aSavedClip;
	}

	public static final Image getTileImage() {
		initClass();
		return tileImage;
	}

	public static final void setTileImage(Image aTileImage) {
		initClass();
		tileImage = aTileImage;
	}

	public static void initStatics() {
		savedClip = new int[4];
		tileImage = GameUtil.loadImage("/gui/transparent.png");
	}

	public static int state;
	public static Thread thread;

	// Lazy static initialisation guarded by the class lock: state 1 = running, 2 = done, 3 = failed.
	public static void initClass() {
		try {
			if (state == 2)
				return;
			// Re-entry by the initialising thread, such as from initStatics, returns at once
			// instead of waiting on itself.
			if (thread == Thread.currentThread())
				return;
			Class lock;
			lock = ClassInit.forName("bawa.a.BackgroundTiler", -28, 0);
			synchronized (lock) {
				while (state == 1)
					try {
						lock.wait();
					} catch (InterruptedException e) {
					}
				if (state == 2)
					return;
				if (state == 3)
					throw new Exception();
				state = 1;
				thread = Thread.currentThread();
			}
			try {
				initStatics();
			} catch (Exception e) {
				state = 3;
				e.printStackTrace();
			}
			if (state == 3) {
				synchronized (lock) {
					thread = null;
					lock.notifyAll();
				}
				// Waiting threads are woken first; later callers see state 3 and throw.
				throw new RuntimeException();
			}
			synchronized (lock) {
				state = 2;
				lock.notifyAll();
			}

			ClassInit.classInitialized(29, -28, 0);
			thread = null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static void clearStatics() {
		savedClip = null;
		tileImage = null;
		state = 0;
		thread = null;
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
