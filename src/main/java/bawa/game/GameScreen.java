/*
 * Countdown, waiting flag and tutorial step are statics shared by every instance, while the chat
 * line belongs to the instance. Each static setter stores its value, then rebuilds the lines of
 * the screen Game returns. refresh writes the five values as five lines in a fixed order.
 */
package bawa.game;

import javax.microedition.lcdui.Canvas;

import app.ClassInit;

/**
 * The battle screen: score, countdown, tutorial step and the last chat; the fire key shoots.
 * Named by ClassCleanup (table 1, index 15).
 */
public final class GameScreen extends GameState {
	private static int counterDown;
	private static boolean waitingForPlayers;
	private static int tutorialStep;
	private String chat = "";

	GameScreen() {
		super("Trận đấu");
		// Reports index 15 to ClassInit each time a screen is built.
		ClassInit.classInitialized(15, -28, 1);
		SoundManager.setVolume(3);
		add("Hướng dẫn", new ShowMovementTipAction(this));
		add("Cách di chuyển", new MovementHelpAction(this));
		add("Đếm ngược", new SetStateThreeAction(this));
		add("Túi đồ", new OpenInventoryAction(this));
		add("Nạp tiền", new ConfirmTopUpAction(this));
		add("Về menu", new ResumeGameAction(this));
	}

	public static void setCounterDown(int n) {
		counterDown = n;
		Game.getGameScreen().refresh();
	}

	public static void setWaitingForPlayers(boolean waiting) {
		waitingForPlayers = waiting;
		Game.getGameScreen().refresh();
	}

	public static void setTutorialStep(int step) {
		tutorialStep = step;
		Game.getGameScreen().refresh();
	}

	/**
	 * The top-up is the main menu's.
	 */
	public static MainMenu getTopUpDialog() {
		return Game.getMainMenu();
	}

	public static Shop getInventory() {
		return Game.getShopList();
	}

	public void showChat(int senderId, String text) {
		// The sender is shown by the name the battle screen gives for the id.
		chat = Game.getBattle().nameOf(senderId) + ": " + text;
		refresh();
	}

	public void refresh() {
		lines.removeAllElements();
		lines.addElement("Điểm: " + TerrainMidlet.getInstance().score);
		lines.addElement("Đếm ngược: " + counterDown);
		lines.addElement("Hướng dẫn: bước " + tutorialStep);
		// An empty line holds the place, so the chat always stays fifth.
		lines.addElement(waitingForPlayers ? "Chờ người chơi..." : "");
		lines.addElement(chat);
	}

	void keyPressed(int gameAction) {
		if (gameAction == Canvas.FIRE) {
			SoundManager.play(0);
		}
	}

	/**
	 * Resets only the statics; the chat line of an existing screen is kept.
	 */
	public static void cleanup() {
		counterDown = 0;
		waitingForPlayers = false;
		tutorialStep = 0;
	}
}
