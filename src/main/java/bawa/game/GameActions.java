/*
 * Turns server events into screen changes on the shared Game screens, and keeps one shared
 * instance whose static state ensureInitialized builds lazily. fetchServerIp downloads a host:port
 * text over HTTP and saves the whole text in the record store that loadServerIp reads back. It
 * then passes the parsed host and port to ConnectionManager before setting registered. Most other
 * methods close any in-game dialog, push data into a list or the battle screen, then show it. The
 * static accessors run ensureInitialized first; instance methods do not, but getting or
 * constructing an instance runs it.
 */
package bawa.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import app.ClassInit;

public final class GameActions {
    /**
     * The first call triggers lazy init and so creates the instance; returns the same object as
     * get.
     */
    public static final GameActions getInstance() {
        ensureInitialized();
        return instance;
    }
    public static final void setInstance(final GameActions p_instance) {
        ensureInitialized();
        instance = p_instance;
    }
    public static final boolean isRegistered() {
        ensureInitialized();
        return registered;
    }
    public static final void setRegistered(final boolean p_registered) {
        ensureInitialized();
        registered = p_registered;
    }
	/**
	 * Called only from ensureInitialized; the constructor it runs re-enters ensureInitialized,
	 * which returns at once because initThread is the current thread.
	 */
	public static void initStatics(){
        instance = new GameActions();
    }
	private static GameActions instance;
	private static boolean registered;
	/**
	 * 0 not started, 1 running, 2 done, 3 failed.
	 */
	public static int initState;
	/**
	 * The thread running initStatics, so its own nested calls are let through.
	 */
	public static Thread initThread;

	public GameActions() {
		ensureInitialized();
	}

	public static GameActions get() {
		ensureInitialized();
		return instance;
	}

	/**
	 * Reads record 1 of the store named "vt" plus id without creating the store; any failure, such
	 * as a missing store or record, yields null. The store is closed even when getRecord throws.
	 */
	private static byte[] loadRecord(final String id){
		try {
			final RecordStore rs = ClassInit.openRecordStore(new StringBuffer("vt").append(id).toString(), false, -28, 1);
			try {
				return rs.getRecord(1);
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Returns the whole text that fetchServerIp saved, host and port together, not only the host;
	 * null before any successful save.
	 */
	public static String loadServerIp() {
		ensureInitialized();
		byte[] buff = loadRecord("TLIP");
		if (buff == null) {
			return null;
		}
		return new String(buff);
    }
    /**
     * Skips the network once registered is set, and sets registered only after a 200 response that
     * parses to a host and an integer port.
     */
    public final void fetchServerIp() {
        if(!registered){
            HttpConnection hc = null;
            try {
                hc =(HttpConnection)Connector.open("http://vendor.example/srvip/mobiarmy.txt");
                hc.setRequestMethod(HttpConnection.GET);
                hc.setRequestProperty("Content-Type", "//text plain");
                hc.setRequestProperty("Connection", "close");

                if (hc.getResponseCode() == HttpConnection.HTTP_OK) {
                    String ips = "";
                    InputStream hin = hc.openInputStream();
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    final byte[] chunk = new byte[256];
                    int n;
                    // Reads to end of stream in 256-byte chunks, so the body may be of any length.
                    while ((n = hin.read(chunk)) != -1) {
                        out.write(chunk, 0, n);
                    }
                    hin.close();
                    ips = new String(out.toByteArray());

					// the response has the form "host:port"
					final int i = ips.indexOf(":");
					// Splits at the first colon: "abc" gives -1 and ":80" gives 0, and both are
					// rejected; "host:5000\n" gives host "host" and, after trim, port 5000. The
					// host part is not trimmed.
					if (i <= 0) {
						Game.showMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.");
						return;
					}
					final String ip = ips.substring(0, i);
					final String port = ips.substring(i + 1, ips.length());
					final int portNumber;
					try {
						portNumber = Integer.parseInt(port.trim());
					} catch (NumberFormatException nfe) {
						Game.showMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.");
						return;
					}

                    // The full response text, colon and port included, is what gets saved.
                    final byte[] data = ips.getBytes();

					try {
						final RecordStore rs = ClassInit.openRecordStore(new StringBuffer("vt").append("TLIP").toString(), true, -28, 1);
						try {
							// Overwrites record 1 when the store already has a record and
							// otherwise adds the first one, so loadRecord always reads record 1.
							if (rs.getNumRecords() > 0) {
								rs.setRecord(1, data, 0, data.length);
							} else {
								rs.addRecord(data, 0, data.length);
							}
						} finally {
							rs.closeRecordStore();
						}
					} catch (Exception e) {
					}
                    // A failed save is ignored; the connection is still configured from the parsed
                    // values.
                    final ConnectionManager conn = ConnectionManager.getInstance();
                    conn.setServerIp(ip, portNumber);
                    registered = true;
                    return;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (hc != null) {
                    try {
                        hc.close();
                    } catch (IOException ex) {
                    }
                }
            }
          }
        // Reached after a non-OK response, an IOException, or when registered was already true;
        // the parse failures above return early after showing the same message.
        Game.showMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.");
    }
    public final void showWaiting() {
        Game.showWaiting("Xin ch\u1edd...");
    }
    /**
     * Acts only when the login screen is not current, so nothing is shown while already on it.
     */
    public final void checkConnection() {
        if (Game.getCurrentScreen()!= Game.getLoginScreen()) {
            Game.showMessage("M\u00e1y ch\u1ee7 t\u1eaft ho\u1eb7c m\u1ea5t s\u00f3ng.");
            Game.setCurrentScreen(Game.getLoginScreen());
        }
    }
    public final void showMessage(final String message) {
        Game.showMessage(message);
    }
    /**
     * Saves the name and password exactly as typed, then closes any dialog and opens the main
     * menu.
     */
    public final void saveLoginAndOpenMenu() {
        TerrainMidlet.getInstance().myName = Game.getLoginScreen().userName.getText();
        AvatarCache.saveString("caroun", Game.getLoginScreen().userName.getText());
        AvatarCache.saveString("caropass", Game.getLoginScreen().pass.getText());
        Game.closeIngameDialog();
        Game.getMainMenu().show();
    }
    public final void showFriends(final Vector friends) {
        Game.closeIngameDialog();
        Game.getFriendList().setFriends(friends);
        Game.getFriendList().show();
    }
    /**
     * The mode is stored before setPlayers runs.
     */
    public final void showPlayers(final byte mode, final Vector players) {
        Game.closeIngameDialog();
        Game.getPlayerList().mode = mode;
        Game.getPlayerList().setPlayers(players);
        Game.getPlayerList().show();
    }
    public final void startMatch(final int hostId, final int mapId, final Vector onlinePlayers, final byte gameMode) {
        Game.closeIngameDialog();
        GameScreen.setWaitingForPlayers(false);
        Game.getBattle().gameMode = gameMode;
        Game.getBattle().init(hostId, mapId, onlinePlayers);
        // Sets host on each entry whose id matches hostId; the other entries keep their current
        // flag.
        for (int i = 0; i < onlinePlayers.size(); ++i) {
            final PlayerInfo p = (PlayerInfo) onlinePlayers.elementAt(i);
            if (p.id == hostId) {
                p.host = true;
            }
        }
        Game.getBattle().show();
    }
    public final void sendInvite(final String playerName) {
        Game.getDialog().open(playerName, null,
            new DialogButton("OK", new LoadRoomListAction(this)), null);
        Game.setTopDialog(Game.getDialog());
    }
    /**
     * Clears host on the joining player before handing it to the battle, so a player added here
     * never arrives marked as host.
     */
    public final void addPlayerToRoom(final int sessionId, final PlayerInfo p) {
        p.host = false;
        Game.getBattle().addPlayer(sessionId, p);
        final String msg = new StringBuffer(String.valueOf(p.name)).append(" v\u1eeba v\u00e0o b\u00e0n.").toString();
    }
    /**
     * The in-game dialog is closed only when the ready change is for our own session.
     */
    public final void setPlayerReady(final int sessionId, final boolean isReady) {
        if (sessionId == TerrainMidlet.getInstance().myID) {
            Game.closeIngameDialog();
        }
        Game.getBattle().setReady(sessionId, isReady);
    }
    public final void removePlayer(final int sessionId) {
        Game.getBattle().removePlayer(sessionId);
    }
    /**
     * The battle screen is checked first; when neither screen is current, the message is dropped.
     */
    public final void showChatMessage(final String chatMessage, final int senderId) {
        if (Game.getBattle().isShowing()) {
            Game.getBattle().showChat(senderId, chatMessage, 90);
        }
        else if (Game.getGameScreen().isShowing()) {
            Game.getGameScreen().showChat(senderId, chatMessage);
        }
    }
    /**
     * Removes the player from the battle for any id; only our own id opens the kicked dialog.
     */
    public final void kickPlayer(final int sessionID) {
        Game.getBattle().kickPlayer(sessionID);
        if (sessionID == TerrainMidlet.getInstance().myID) {
            Game.getDialog().open("B\u1ea1n b\u1ecb kick b\u1edfi ch\u1ee7 b\u00e0n", null,
                new DialogButton("OK", new KickedAction(this)), null);
            Game.setTopDialog(Game.getDialog());
        }
    }
    public final void showRanking(final int page, final Vector players) {
        Game.closeIngameDialog();
        Game.getTopList().page = page;
        Game.getTopList().setList(1, players);
        Game.getTopList().show();
    }
    public final void registerAccount(final String gameId, final boolean usable, final String smsPrefix, final String number) {
        if (usable) {
            TerrainMidlet.sendSms(new StringBuffer(String.valueOf(smsPrefix)).append(gameId).append(" ").append(Game.getLoginScreen().pass.getText()).toString(),
                new StringBuffer("sms://").append(number).toString(), new RegisterSuccessAction(this), new RegisterFailAction(this));
            return;
        }
        Game.showMessage("Game ID n\u00e0y \u0111\u00e3 b\u1ecb ng\u01b0\u1eddi kh\u00e1c s\u1eed d\u1ee5ng. Xin ch\u1ecdn Game ID kh\u00e1c.");
    }
    /**
     * Fills the list in mode 2 and sets the back screen only when coming from the battle or the
     * main menu; from other screens the back screen stays as it was.
     */
    public final void showRoomMembers(final Vector members) {
        Game.closeIngameDialog();
        Game.getTopList().setList(2, members);
        if (Game.getCurrentScreen() == Game.getBattle()) {
            Game.getTopList().setBackScreen(Game.getBattle());
        }
        else if (Game.getCurrentScreen() == Game.getMainMenu()) {
            Game.getTopList().setBackScreen(Game.getMainMenu());
        }
    }
    /**
     * Compares each name exactly, case included, with the search field. The first match starts an
     * add request and returns; an empty vector or no match shows the message below.
     */
    public final void addFriendsFromSearch(final Vector players) {
        if (players.size() > 0) {
            for (int i = 0; i < players.size(); ++i) {
                final PlayerInfo p = (PlayerInfo) players.elementAt(i);
                if (p.name.equals(Game.getFindFriendScreen().searchName.getText())) {
                    Game.showWaiting(new StringBuffer("Th\u00eam ").append(p.name).append(" v\u00e0o danh s\u00e1ch b\u1ea1n b\u00e8").toString());
                    FriendManager.getInstance().addFriend(p.id);
                    return;
                }
            }
        }
        Game.showMessage("Kh\u00f4ng t\u00ecm th\u1ea5y nick b\u1ea1n v\u1eeba nh\u1eadp");
    }
    /**
     * 0 is success, 2 has its own message, and any other code gets the last message; the friends
     * reload only when the top list is current in mode 2.
     */
    public final void onAddFriendResult(final byte result) {
        if (result == 0) {
            Game.showMessage("Th\u00eam b\u1ea1n th\u00e0nh c\u00f4ng.");
            if (Game.getCurrentScreen() == Game.getTopList() && Game.getTopList().mode == 2) {
                FriendManager.getInstance().reloadFriends();
            }
        }
        else if (result == 2) {
            Game.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam v\u00ec b\u1ea1n \u0111\u00e3 c\u00f3 qu\u00e1 nhi\u1ec1u b\u1ea1n.");
        }
        else {
            Game.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam ng\u01b0\u1eddi n\u00e0y v\u00ec \u0111\u00e3 c\u00f3 s\u1eb5n.");
        }
    }
    /**
     * Any non-zero code counts as failure.
     */
    public final void onDeleteFriendResult(final byte result) {
        if (result == 0) {
            Game.showMessage("X\u00f3a b\u1ea1n th\u00e0nh c\u00f4ng.");
            FriendManager.getInstance().reloadFriends();
        }
        else {
            Game.showMessage("Kh\u00f4ng th\u1ec3 x\u00f3a ng\u01b0\u1eddi n\u00e0y.");
        }
    }
    /**
     * When the chat list is not current, bumps the launcher counter and adds the launcher as an
     * overlay so the canvas draws it.
     */
    public final void addChatEntry(final ChatLine entry) {
        if (Game.getCurrentScreen() != Game.getChatList()) {
            Game.getGameLauncher().counter++;
            Game.getOverlays().addElement(Game.getGameLauncher());
        }
        // The newest line goes first.
        Game.getChatList().lines.insertElementAt(entry, 0);
        // Example: 10 lines on a 300-pixel screen give 10*40-(300-100)=200; with 2 lines the value
        // is -120.
        Game.getChatList().scrollY = Game.getChatList().lines.size() * 40 - (Game.getScreenHeight() - 100);
    }
    /**
     * The avatar is saved and its id marked loaded before the bytes are decoded, so both happen
     * even when createImage rejects the data.
     */
    public final void loadImageResource(final AvatarData data) {
        AvatarCache.saveAvatar(data);
        AvatarCache.markLoaded(data.id);
        Image.createImage(data.imageData, 0, data.imageData.length);
    }
    public final void showItems(final Vector items) {
        Game.closeIngameDialog();
        Game.getShopList().setItems(items);
        Game.getShopList().show();
    }
    public final void addMessageWindow(final String message) {
        Game.getMessageBox().setText(message);
        Game.getOverlays().addElement(Game.getMessageBox());
    }
    public final void showError(final String message) {
        Game.showMessage(message);
    }
    /**
     * The first and second buttons run the same DownloadAction for url; the third closes the
     * dialog.
     */
    public final void askDownload(final String message, final String url) {
        final DownloadAction download = new DownloadAction(this, url);
        Game.getDialog().open(message, new DialogButton("Download", download), new DialogButton("", download)
            , new DialogButton("\u0110\u00f3ng", new CloseDialogAction(this)));
        Game.setTopDialog(Game.getDialog());
    }
    public final void showInfo(final String message) {
        Game.showMessage(message);
    }
    public final void updateSlot(final int position, final byte state) {
        Game.closeIngameDialog();
        Game.getBattle().updateSlot(position, state);
    }
    public final void changeMode(final byte mode) {
        Game.closeIngameDialog();
        Game.getBattle().changeMode(mode);
    }
    public final void setSlot(final int index, final byte state) {
        Game.closeIngameDialog();
        Game.getBattle().setSlot(index, state);
    }
    /**
     * The stored score and the battle text change only for our own session id; other ids change
     * nothing.
     */
    public final void setPlayerScore(final int sessionId, int score) {
        if (sessionId == TerrainMidlet.getInstance().myID) {
            TerrainMidlet.getInstance().score = score;
        }
        if (TerrainMidlet.getInstance().myID == sessionId) {
            Game.getGameScreen().refresh();
        }
    }

    // Runs initStatics once; other threads wait until it has finished.
    public static void ensureInitialized() {
        try {
            if (initState == 2) {
                return;
            }
            // Lets calls made by initStatics itself, such as the constructor's, pass without
            // waiting.
            if (initThread == Thread.currentThread()) {
                return;
            }
            // The class object found by that name is the monitor for waiting and notifying.
            Class lock = ClassInit.forName("bawa.b.GameActions", -28, 1);
            synchronized (lock) {
                // Waits while another thread is initializing; an interrupt is ignored and the loop
                // checks again.
                while (initState == 1) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {}
                }
                if (initState == 2) {
                    return;
                }
                // After a failed attempt, every later call throws.
                if (initState == 3) {
                    throw new Exception();
                }
                // Claims the work under the lock, then runs initStatics outside it, so the lock is
                // not held during initialization.
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                initStatics();
            } catch (Exception e) {
                initState = 3;
                e.printStackTrace();
            }
            // On failure, waiters are woken to see state 3 and throw, and this caller throws too.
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
            // Reports index 23 to ClassInit once initialization has finished.
            ClassInit.classInitialized(23, -28, 1);
            initThread = null;
        } catch (Throwable undeclared) {
            // Passes the throwable on unchanged through rethrow, so checked exceptions such as the
            // plain Exception above escape without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Back to state 0 with no instance, so the next access builds a new instance and registered
     * starts false.
     */
    public static void cleanup() {
        instance = null;
        registered = false;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
