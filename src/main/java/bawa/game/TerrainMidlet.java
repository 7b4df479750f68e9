package bawa.game;

import javax.microedition.io.Connector;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import app.ClassInit;

/**
 * Program B's MIDlet: starts the UI, the sound and the clouds, and shows the login screen.
 */
public final class TerrainMidlet extends MIDlet {
	private static TerrainMidlet instance;
	private static Player player;
	public String myName;
	public int myID;
	public int score;

	public static TerrainMidlet getInstance() {
		return instance;
	}

	public static Player getPlayer() {
		return player;
	}

	protected void startApp() {
		if (instance == this) {
			return;
		}
		instance = this;
		player = new Player();
		GameUtil.initTables();
		try {
			SoundManager.startPlayers();
		} catch (IllegalArgumentException e) {
			// No audio line here (no sound device): the game goes on silent.
		}
		Game.start(this);
	}

	protected void pauseApp() {
	}

	/**
	 * Stops the tick thread and resets the classes of this program that have started.
	 */
	protected void destroyApp(boolean unconditional) {
		Game.stop();
		ClassInit.reset(1);
	}

	/**
	 * Sends body to address (sms://number) on a thread of its own; sent runs when it went out,
	 * failed when anything went wrong.
	 */
	public static void sendSms(final String body, final String address, final Action sent, final Action failed) {
		new Thread() {
			public void run() {
				try {
					final MessageConnection c = (MessageConnection) Connector.open(address);
					final TextMessage m = (TextMessage) c.newMessage(MessageConnection.TEXT_MESSAGE);
					m.setPayloadText(body);
					c.send(m);
					c.close();
					sent.perform();
				} catch (Exception e) {
					failed.perform();
				}
			}
		}.start();
	}
}
