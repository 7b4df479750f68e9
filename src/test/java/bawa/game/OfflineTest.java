package bawa.game;

import static bawa.game.Driver.*;
import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.sun.net.httpserver.HttpServer;

/**
 * Program B with no server: the failed fetch, the refused connection, the SMS top-up, the
 * tutorials, and exit (last).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OfflineTest {
	@BeforeClass
	public static void startMidlet() throws Exception {
		// A proxy port nobody listens on: the address fetch fails.
		final java.net.ServerSocket s = new java.net.ServerSocket(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + s.getLocalPort());
		s.close();
		start();
	}

	@Test
	public void aFetchFailureShows() throws Exception {
		assertSame(Game.getLoginScreen(), Game.current);
		press("Đăng nhập");
		awaitDialog("Kết nối thất bại");
		assertFalse(GameActions.isRegistered());
		press("OK");
		assertNull(Game.top);
	}

	@Test
	public void aRefusedConnectionShows() throws Exception {
		// The address fetch answers, but nothing listens on the game port it names.
		final java.net.ServerSocket s = new java.net.ServerSocket(0);
		final byte[] address = ("127.0.0.1:" + s.getLocalPort()).getBytes();
		s.close();
		final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", e -> {
			e.sendResponseHeaders(200, address.length);
			e.getResponseBody().write(address);
			e.close();
		});
		http.start();
		System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
		press("Đăng nhập");
		awaitDialog("Kết nối thất bại");
		assertFalse(GameActions.isRegistered());
		press("OK");
		http.stop(0);
	}

	@Test
	public void aTypingOnFriendsShownAgainOverADialog() throws Exception {
		Game.getFriendList().show();
		Game.showMessage("x");
		assertTrue(handled() && handled());
		// A friend list comes: the dialog goes and the friends show again, before the emulator's
		// event thread has run either refresh.
		held(() -> GameActions.getInstance().showFriends(new Vector()));
		assertTrue(handled() && handled());
		type('a');
		assertTrue(handled());
	}

	@Test
	public void bTopUpFails() throws Exception {
		Game.getMainMenu().show();
		press("Nạp tiền");
		awaitDialog("Không thể gởi tin nhắn nạp tiền");
		press("OK");
	}

	@Test
	public void cTutorialChains() throws Exception {
		Game.run();
		assertTrue(Game.getGameScreen().isShowing());
		press("Hướng dẫn");
		awaitDialog("Dùng các phím mũi tên lên xuống");
		press("OK");
		awaitDialog("Hãy cố gắng bắn rơi");
		assertTrue(Game.getGameScreen().lines.contains("Đếm ngược: 0"));
		press("OK");
		assertNull(Game.top);
		assertTrue(Game.getGameScreen().lines.contains("Đếm ngược: 2"));
		press("Cách di chuyển");
		awaitDialog("Dùng các phím mũi tên qua lại");
		assertTrue(Game.getGameScreen().lines.contains("Hướng dẫn: bước 0"));
		press("OK");
		assertTrue(Game.getGameScreen().lines.contains("Hướng dẫn: bước 1"));
	}

	@Test
	public void zExitResetsStartedClasses() throws Exception {
		final Thread ticker = Game.ticker;
		Game.getMainMenu().show();
		press("Menu");
		press("Thoát");
		assertFalse(ticker.isAlive());
		assertNull(Game.current);
		assertEquals(0, GameActions.initState);
		assertEquals(0, GameUtil.initState);
		assertEquals(0, MapBackground.initState);
	}
}
