/*
 * Runs the app with no game server, through JUnit tests that share one started MIDlet and run in
 * name order, so each test starts from whatever screen the one before left. Class setup points the
 * HTTP proxy at a port that was opened and then closed, so nothing listens there. Each test
 * presses labelled commands through Driver and checks the dialog text and the screen that follow.
 * The exit test is named to sort last because exiting ends the MIDlet that every other test uses.
 */
package bawa.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.sun.net.httpserver.HttpServer;

/**
 * Program A with no game server: what runs on the phone alone.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OfflineTest {
   @BeforeClass
   public static void start() throws Exception {
      // Port 0 lets the system pick a free port. Closing the socket straight after leaves that
      // port with nothing listening, which the proxy settings below rely on.
      ServerSocket closed = new ServerSocket(0);
      System.setProperty("http.proxyHost", "127.0.0.1");
      System.setProperty("http.proxyPort", "" + closed.getLocalPort());
      closed.close();
      // The proxy properties are set before the MIDlet starts, so the app sees them from its first
      // request onward.
      Driver.start();
   }

   @Test
   public void loginWithNoServerSaysTheConnectionFailed() throws Exception {
      Driver.awaitScreen(GameScreen.login);
      // This first try goes through the closed proxy port, so fetching the server address cannot
      // connect.
      Driver.press("Đăng nhập");
      Driver.ok("Kết nối thất bại");
      Driver.awaitScreen(GameScreen.login);
      // The address comes with no length, then with a line break after it; nothing listens on
      // the game port that it names.
      ServerSocket game = new ServerSocket(0);
      byte[] address = ("127.0.0.1:" + game.getLocalPort() + "\n").getBytes();
      game.close();
      // The length is kept in a one-element array so the handler lambda reads whatever value the
      // test sets later. At 0, sendResponseHeaders sends the body chunked, with no declared
      // length.
      long[] length = {0};
      HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      http.createContext("/", e -> {
         e.sendResponseHeaders(200, length[0]);
         e.getResponseBody().write(address);
         e.close();
      });
      http.start();
      // Moving the proxy port to this server sends the app's next address fetch here.
      System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
      Driver.press("Đăng nhập");
      Driver.ok("Kết nối thất bại");
      // The same body is now sent with its exact length declared. Both tries end in the same
      // failure because the game port the body names is closed.
      length[0] = address.length;
      Driver.press("Đăng nhập");
      Driver.ok("Kết nối thất bại");
      // The delay of 0 stops the server at once, before the login screen is checked.
      http.stop(0);
      Driver.awaitScreen(GameScreen.login);
   }

   @Test
   public void tutorialChainsSetModeAndStage() throws Exception {
      // Showing the login screen first makes this test independent of where the previous one left
      // off.
      GameScreen.login.show();
      Driver.press("Chơi");
      Driver.awaitScreen(ListView.getCurrent());
      Driver.press("Hướng dẫn");
      Driver.ok("Dùng các phím mũi tên qua lại");
      assertTrue(Driver.lines(ListView.getCurrent()).contains("chế độ 1"));
      Driver.press("Điều khiển");
      Driver.ok("Dùng các phím mũi tên lên xuống");
      Driver.ok("Hãy cố gắng bắn rơi");
      assertTrue(Driver.lines(ListView.getCurrent()).contains("Màn 2"));
      Driver.press("Màn 3");
      assertTrue(Driver.lines(ListView.getCurrent()).contains("Màn 3"));
      SoundManager.setIndex(-1);
      GameScreen.canvas.keyPressed(GameScreen.canvas.getKeyCode(Canvas.FIRE));
      assertEquals(3, SoundManager.getVolume());
      assertTrue(SoundManager.getWorker() != null || SoundManager.getIndex() == 0);
      Driver.press("Về menu");
      Driver.awaitScreen(GameScreen.menu);
      assertTrue(Driver.lines(ListView.getCurrent()).contains("Màn 0"));
   }

   @Test
   public void roomListWithNoConnectionSaysTheServerIsGone() throws Exception {
      GameScreen.login.show();
      Driver.press("Chơi");
      Driver.press("Về menu");
      Driver.press("Phòng chơi");
      Driver.ok("Máy chủ tắt hoặc mất sóng.");
      Driver.awaitScreen(GameScreen.login);
   }

   @Test
   public void topUpSmsFailsHere() throws Exception {
      // The menu is shown directly, so this test does not depend on the screen the last test ended
      // on.
      GameScreen.menu.show();
      Driver.press("Nạp xu");
      Driver.awaitScreen(GameScreen.form);
      // The player never logged in here, so the form's only line shows a balance of 0.
      assertEquals("[Bạn có 0 xu]", Driver.lines(GameScreen.form));
      Driver.press("Nạp xu");
      Driver.ok("Không thể gởi tin nhắn nạp tiền");
      Driver.press("Trở về");
      Driver.awaitScreen(GameScreen.menu);
   }

   @Test
   public void typingOnFriendsShownAgainOverADialog() throws Exception {
      GameScreen.friends.show();
      GameScreen.showMessage("x");
      assertTrue(Driver.handled() && Driver.handled());
      // A friend list comes: the dialog goes and the friends show again, before the emulator's
      // event thread has shown either.
      Driver.held(() -> GameActions.getInstance().showFriends(new Vector()));
      assertTrue(Driver.handled());
      Driver.type('a');
      assertTrue(Driver.handled());
   }

   /**
    * The leading z sorts this test last under NAME_ASCENDING.
    */
   @Test
   public void zExitEndsTheMidletAndResetsItsClasses() throws Exception {
      GameScreen.login.show();
      Driver.press("Thoát");
      assertNull(TerrainMidlet.getInstance());
      assertNull(TerrainMidlet.getState());
      assertNull(GameScreen.canvas);
      assertNull(ListView.getCurrent());
      assertEquals(0, SoundManager.state);
   }
}
