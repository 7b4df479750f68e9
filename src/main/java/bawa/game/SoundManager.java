/*
 * Plays a prefetched WAV clip on a background thread that polls a shared slot index every 50 ms.
 * startPlayers builds the player table and starts the thread once; play queues slot 0, and run
 * starts that player at the stored volume and then clears the slot. Statics are created lazily
 * through initClass, which each static method calls first, and clearStatics closes the clip and
 * resets all of them.
 */
package bawa.game;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import app.ClassInit;

public final class SoundManager implements Runnable {
	private static Thread playbackThread;
	/**
	 * Volatile, so a setRunning(false) from another thread is seen by the run loop, which then
	 * exits.
	 */
	private static volatile boolean running;
	private static int volume;
	private static Player[] players;
	/**
	 * Slot index for run to start; -1 means nothing is queued.
	 */
	private static int pendingPlayer;
	private static SoundManager instance;

	public SoundManager() {
		initClass();
	}

	public static void startPlayers() {
		initClass();
		// The instance check makes repeat calls do nothing once the thread exists.
		if (instance == null) {
			players = new Player[2];
			try {
				// Only slot 0 is filled; if loading fails it stays null and run skips it.
				players[0] = Manager.createPlayer(ClassInit.getResourceAsStream("".getClass(), "/fire.wav", -28, 1), "audio/x-wav");
				players[0].prefetch();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (MediaException e) {
				e.printStackTrace();
			}
			instance = new SoundManager();
			running = true;
			playbackThread = new Thread(instance);
			playbackThread.start();
		}
	}

	public static void play(int id) {
		initClass();
		// Queues slot 0; run picks it up on its next poll, within about 50 ms.
		pendingPlayer = 0;
	}

	public static void setVolume(int v) {
		initClass();
		volume = v;
	}

	public final void run() {
		while (running) {
			// The bounds and null checks leave -1, an out-of-range index or an unloaded slot
			// waiting until the next poll.
			if (pendingPlayer > -1 && pendingPlayer < players.length && players[pendingPlayer] != null) {
				try {
					// The level is volume times 20 on VolumeControl's 0 to 100 scale, so 3 gives
					// 60.
					if (volume > 0) {
						((VolumeControl) players[pendingPlayer].getControl("VolumeControl")).setLevel(volume * 20);
						// Rewinding first lets a clip that has already played start again from the
						// beginning.
						players[pendingPlayer].setMediaTime(0);
						players[pendingPlayer].start();
					}
					// Cleared even when volume is 0, so a muted request is dropped; a
					// MediaException skips this line and leaves the slot queued for a retry.
					pendingPlayer = -1;
				} catch (MediaException e) {
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	public static final Thread getPlaybackThread() {
		initClass();
		return playbackThread;
	}

	public static final void setPlaybackThread(Thread aPlaybackThread) {
		initClass();
		playbackThread = aPlaybackThread;
	}

	public static final boolean isRunning() {
		initClass();
		return running;
	}

	public static final void setRunning(boolean aRunning) {
		initClass();
		running = aRunning;
	}

	public static final int getVolume() {
		initClass();
		return volume;
	}

	public static final void setVolumeValue(int aVolume) {
		initClass();
		volume = aVolume;
	}

	public static final Player[] getPlayers() {
		initClass();
		return players;
	}

	public static final void setPlayers(Player[] aPlayers) {
		initClass();
		players = aPlayers;
	}

	public static final int getPendingPlayer() {
		initClass();
		return pendingPlayer;
	}

	public static final void setPendingPlayer(int aPendingPlayer) {
		initClass();
		pendingPlayer = aPendingPlayer;
	}

	public static final SoundManager getInstance() {
		initClass();
		return instance;
	}

	public static final void setInstance(SoundManager aInstance) {
		initClass();
		instance = aInstance;
	}

	public static void initStatics() {

		// -1 keeps run idle until play is called.
		pendingPlayer = -1;
	}

	public static int state;
	public static Thread thread;

	// Lazy static initialisation guarded by the class lock: state 1 = running, 2 = done, 3 = failed.
	public static void initClass() {
		try {
			if (state == 2)
				return;
			if (thread == Thread.currentThread())
				return;
			Class lock;
			lock = ClassInit.forName("bawa.b.SoundManager", -28, 1);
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
				throw new RuntimeException();
			}
			synchronized (lock) {
				state = 2;
				lock.notifyAll();
			}

			ClassInit.classInitialized(1, -28, 1);
			thread = null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static void clearStatics() {
		playbackThread = null;
		running = false;
		volume = 0;
		if (players != null && players[0] != null) {
			players[0].close();
		}
		players = null;
		pendingPlayer = 0;
		instance = null;
		state = 0;
		thread = null;
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
