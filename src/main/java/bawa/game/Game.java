package bawa.game;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import app.ClassInit;

/**
 * The UI manager: the display and its canvas, the current screen, the dialog on top of it, the
 * overlays, and one instance of each screen.
 */
public final class Game {
	static Display display;
	static GameCanvas canvas;
	// What refresh last put on the display.
	static Displayable onDisplay;
	static Thread ticker;
	static volatile GameState current;
	static volatile Dialog top;
	static Vector overlays;
	static Dialog dialog;
	static LoginScreen loginScreen;
	static MainMenu mainMenu;
	static Battle battle;
	static Room playerList;
	static Ranking topList;
	static FriendSearchScreen friendScreen;
	static GameScreen gameScreen;
	static ChatList chatList;
	static ChatMenu chatMenu;
	static Shop shopList;
	static Notification messageBox;
	static Chat launcher;
	static OptionMenu inputPanel;

	/**
	 * Puts the canvas on the display, makes the screens, starts the tick thread and shows the
	 * login screen.
	 */
	static void start(TerrainMidlet midlet) {
		display = Display.getDisplay(midlet);
		overlays = new Vector();
		canvas = new GameCanvas();
		ClassInit.classInitialized(34, -28, 1);
		dialog = new Dialog();
		loginScreen = new LoginScreen();
		mainMenu = new MainMenu();
		battle = new Battle();
		playerList = new Room();
		topList = new Ranking();
		friendScreen = new FriendSearchScreen();
		gameScreen = new GameScreen();
		chatList = new ChatList();
		chatMenu = new ChatMenu();
		shopList = new Shop();
		messageBox = new Notification();
		launcher = new Chat();
		inputPanel = new OptionMenu();
		getLoginScreen().show();
		ticker = new Thread(canvas);
		ticker.start();
	}

	/**
	 * Ends the tick thread and waits for it.
	 */
	static void stop() {
		canvas.running = false;
		try {
			ticker.join();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Shows the dialog on top, else the current screen: as its form if it has one, else on the
	 * canvas with its commands. Runs on the event thread, as MicroEmulator's command menu needs.
	 */
	static void refresh() {
		final Display d = display;
		final GameCanvas c = canvas;
		d.callSerially(new Runnable() {
			public void run() {
				final GameState s = top != null ? top : current;
				if (s == null) {
					// Reset: the MIDlet has ended.
					return;
				}
				if (s.form != null) {
					putOnDisplay(d, s.form);
				} else {
					c.setOwner(s);
					putOnDisplay(d, c);
				}
				c.repaint();
			}
		});
	}

	// What already shows, or is on its way (getCurrent lags behind setCurrent), is not put on
	// again, which would take the focus from its Form.
	private static void putOnDisplay(Display d, Displayable next) {
		if (onDisplay != next) {
			onDisplay = next;
			d.setCurrent(next);
		}
	}

	// One dialog with a single button; next runs after the button's dismissal.
	private static void open(String text, String label, Action dismissal, Action next) {
		getDialog().open(text, new DialogButton(label, dismissal), null, null, next);
		setTopDialog(dialog);
	}

	public static void showMessage(String text) {
		showAlert(text, null);
	}

	public static void showAlert(String text) {
		showAlert(text, null);
	}

	public static void showAlert(String text, Action next) {
		open(text, "OK", new ClearDialogAction(), next);
	}

	public static void showNotice(String text, Action next) {
		open(text, "OK", new ClearNoticeAction(), next);
	}

	public static void showWaiting(String text) {
		open(text, "Hủy", new ClearTopDialogAction(), null);
	}

	public static void showProgress(String text) {
		showWaiting(text);
	}

	public static void closeIngameDialog() {
		setTopDialog(null);
	}

	/**
	 * Closes the dialog on top, or the current screen when there is none.
	 */
	public static void closeDialog() {
		if (top != null) {
			setTopDialog(null);
		} else {
			close();
		}
	}

	/**
	 * Goes back to the screen shown before the current one, closing any dialog.
	 */
	public static void close() {
		top = null;
		if (current.back != null) {
			current = current.back;
		}
		refresh();
	}

	public static void setTopDialog(Dialog d) {
		top = d;
		refresh();
	}

	public static GameState getCurrentScreen() {
		return current;
	}

	public static void setCurrentScreen(GameState screen) {
		current = screen;
		refresh();
	}

	/**
	 * Back to the game: the battle screen.
	 */
	public static void run() {
		getGameScreen().show();
	}

	public static Vector getOverlays() {
		return overlays;
	}

	public static int getScreenWidth() {
		return canvas.getWidth();
	}

	public static int getScreenHeight() {
		return canvas.getHeight();
	}

	/**
	 * Where the second cloud starts.
	 */
	public static int getStartX() {
		return getScreenWidth() / 2;
	}

	public static Dialog getDialog() {
		return dialog;
	}

	public static LoginScreen getLoginScreen() {
		return loginScreen;
	}

	public static MainMenu getMainMenu() {
		return mainMenu;
	}

	public static MainMenu getMainScreen() {
		return getMainMenu();
	}

	public static Battle getBattle() {
		return battle;
	}

	public static Room getPlayerList() {
		return playerList;
	}

	public static Ranking getTopList() {
		return topList;
	}

	public static FriendSearchScreen getFriendList() {
		return friendScreen;
	}

	public static FriendSearchScreen getFindFriendScreen() {
		return getFriendList();
	}

	public static FriendSearchScreen getInputDialog() {
		return getFriendList();
	}

	public static GameScreen getGameScreen() {
		return gameScreen;
	}

	public static ChatList getChatList() {
		return chatList;
	}

	public static ChatMenu getMenu() {
		return chatMenu;
	}

	public static Shop getShopList() {
		return shopList;
	}

	public static Notification getMessageBox() {
		return messageBox;
	}

	public static Chat getGameLauncher() {
		return launcher;
	}

	public static OptionMenu getInputPanel() {
		return inputPanel;
	}

	public static void cleanup() {
		display = null;
		canvas = null;
		onDisplay = null;
		ticker = null;
		current = null;
		top = null;
		overlays = null;
		dialog = null;
		loginScreen = null;
		mainMenu = null;
		battle = null;
		playerList = null;
		topList = null;
		friendScreen = null;
		gameScreen = null;
		chatList = null;
		chatMenu = null;
		shopList = null;
		messageBox = null;
		launcher = null;
		inputPanel = null;
	}
}
