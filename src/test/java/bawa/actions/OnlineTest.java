/*
 * Runs the app against a local GameServer and checks how each request, and each line typed on the
 * server's console, changes what the app shows. Class setup starts the server, points the HTTP
 * proxy at the server's HTTP port, starts the MIDlet and logs in as tester, so every test begins
 * logged in and connected. All tests share that one session. The console helper sends a command
 * and then polls until a condition holds. The shows helper checks both which panel is current and
 * what it says.
 */
package bawa.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import server.GameServer;

/**
 * Program A against the server stand-in: each request, and the server messages that its console
 * sends, reaching what they show.
 */
public class OnlineTest {
   /**
    * Shared by every test, which call command on it to push server messages to the app.
    */
   static GameServer server;

   @BeforeClass
   public static void start() throws Exception {
      server = new GameServer(0, 0);
      server.start();
      System.setProperty("http.proxyHost", "127.0.0.1");
      // The HTTP port is read from the running server, so the proxy can only be set after start().
      System.setProperty("http.proxyPort", "" + server.httpPort());
      Driver.start();
      Driver.awaitScreen(GameScreen.login);
      GameScreen.login.username.setString("tester");
      GameScreen.login.password.setString("pw1");
      Driver.press("Đăng nhập");
      // Login finishes here once, and the tests build on that session rather than logging in
      // again.
      Driver.awaitScreen(GameScreen.menu);
   }

   /** Sends a console line, then waits until cond holds. */
   static void console(String line, java.util.function.BooleanSupplier cond) throws Exception {
      // The command is sent first and the condition is polled afterwards, so the test does not
      // depend on how soon the app handles the message.
      server.command(line);
      Driver.await(cond);
   }

   static boolean shows(Panel p, String text) {
      // Checking the current panel as well as its text keeps a hidden panel that holds the same
      // text from counting as a match.
      return GameScreen.getCurrent() == p && Driver.lines(p).contains(text);
   }

   @Test
   public void loginSavesTheCredentialsAndTheServerAddress() throws Exception {
      // These values were stored during the login in start(), so this test does not depend on test
      // order.
      assertEquals("tester", AvatarCache.loadString("caroun"));
      assertEquals("pw1", AvatarCache.loadString("caropass"));
      // The saved address carries the game port that the server actually bound, not a fixed one.
      assertEquals("127.0.0.1:" + server.gamePort(), GameActions.loadServerIp());
      // 1000 is the balance given to tester at login. The bet check in roomOptionsReachTheServer
      // depends on the same figure.
      assertEquals(1000, TerrainMidlet.getPlayerData().coins);
      assertTrue(TerrainMidlet.getState().ownId > 0);
   }

   @Test
   public void registerTakenThenFree() throws Exception {
      GameScreen.login.show();
      GameScreen.login.username.setString("alice");
      Driver.press("Đăng ký");
      Driver.ok("Game ID này đã bị người khác sử dụng");
      GameScreen.login.username.setString("newcomer");
      Driver.press("Đăng ký");
      Driver.ok("Không thể gửi tin nhắn đăng ký");
      // The name goes back to tester, the account the class logged in with, so later tests see the
      // original credentials.
      GameScreen.login.username.setString("tester");
   }

   @Test
   public void roomOptionsReachTheServer() throws Exception {
      GameScreen.menu.show();
      Item input = GameScreen.menu.input;
      input.setString("Ban vui");
      Driver.press("Đặt tên bàn");
      Driver.ok("Đã đặt xong");
      input.setString("");
      Driver.press("Đặt tên bàn");
      // An empty table name shows no dialog at all.
      assertEquals("", Driver.dialog());
      input.setString("x");
      Driver.press("Đặt mật khẩu");
      Driver.ok("Đã đặt mật khẩu");
      input.setString("abc");
      Driver.press("Đặt cược");
      // Neither abc, which is not a number, nor -5, which is negative, brings up a dialog, and the
      // menu stays current.
      input.setString("-5");
      Driver.press("Đặt cược");
      assertEquals("", Driver.dialog());
      assertSame(GameScreen.menu, GameScreen.getCurrent());
      input.setString("5000");
      Driver.press("Đặt cược");
      // 5000 is more than the 1000 coins from login, so the bet is refused and the message quotes
      // the balance.
      Driver.ok("Bạn chỉ có 1000 xu");
      GameScreen.menu.show();
      input.setString("500");
      Driver.press("Đặt cược");
      GameScreen.menu.show();
      Driver.press("6 người");
      Driver.press("Phòng chơi");
      // The room line combines the name, the 500 bet, the 6-player choice and the password set
      // earlier in this test.
      Driver.await(() -> shows(GameScreen.rooms, "Ban vui (500 xu, 6 nguoi, co mat khau)"));
   }

   @Test
   public void friendSearchAddsAFriend() throws Exception {
      GameScreen.menu.show();
      Driver.press("Bạn bè");
      Driver.awaitScreen(GameScreen.friends);
      GameScreen.friends.input.setString("bob");
      Driver.press("Tìm");
      // bob has three letters, one short of the four the search needs.
      Driver.ok("Bạn phải nhập ít nhất 4 ký tự");
      GameScreen.friends.input.setString("carol");
      Driver.press("Tìm");
      Driver.ok("Thêm bạn thành công.");
      // The same search for carol now fails because she is already a friend.
      Driver.press("Tìm");
      Driver.ok("Không thể thêm người này vì đã có sẵn.");
      GameScreen.friends.input.setString("zzzz");
      Driver.press("Tìm");
      Driver.ok("Không tìm thấy nick");
      console("delfriend 0", () -> Driver.dialog().equals("Xóa bạn thành công."));
      Driver.press("OK");
      // After OK the friend list is current again and still lists carol.
      Driver.await(() -> shows(GameScreen.friends, "carol"));
   }

   @Test
   public void roomMessagesReachTheRoom() throws Exception {
      int me = TerrainMidlet.getState().ownId;
      RoomScreen room = GameScreen.room;
      Driver.menu();
      Driver.press("Phòng chơi");
      Driver.await(() -> shows(GameScreen.rooms, "xu"));
      // The room command lists id:name pairs and includes the player's own id. Its 4 comes back as
      // "bản đồ 4", and alice is listed first and ready.
      console("room 2|4|0|2:alice," + me + ":tester", () -> shows(room, "1. alice (sẵn sàng)"));
      assertTrue(Driver.lines(room).contains("bản đồ 4"));
      console("join 2|3|bobby", () -> shows(room, "3. bobby,"));
      console("ready 3|1", () -> shows(room, "3. bobby (sẵn sàng)"));
      console("chat 3|xin chao", () -> shows(room, "bobby: xin chao"));
      // changeslot 3|4 lists bobby as 5 because the lines count slots from 1. slot 3|2 then lists
      // him as 3.
      console("changeslot 3|4", () -> shows(room, "5. bobby"));
      console("slot 3|2", () -> shows(room, "3. bobby"));
      console("leave 3", () -> !Driver.lines(room).contains(". bobby"));
      // Record store names are "avi" plus the avatar id, so avi2 fills once alice's avatar has
      // arrived.
      Driver.await(() -> AvatarCache.loadString("avi2").length() > 0);
      Driver.press("Tùy chọn");
      Driver.awaitScreen(GameScreen.menu);
      Driver.press("Trở lại");
      Driver.awaitScreen(room);
      // Only a kick naming the player's own id shows the dialog. After OK the room list is
      // current.
      console("kick " + me, () -> Driver.dialog().equals("Bạn bị kick bởi chủ bàn"));
      Driver.press("OK");
      Driver.awaitScreen(GameScreen.rooms);
      Driver.press("Đóng");
      Driver.awaitScreen(GameScreen.menu);
      // The score sent for the player's own id shows on the current list as rank 5.
      console("score " + me + "|5", () -> Driver.lines(ListView.getCurrent()).contains("Hạng 5"));
      console("mode 2", () -> shows(ListView.getCurrent(), "chế độ 2"));
      console("chat 2|gg", () -> shows(ListView.getCurrent(), "alice: gg"));
   }

   @Test
   public void messagesAndAlertsShow() throws Exception {
      GameScreen.menu.show();
      MenuItem count = GameScreen.getMenuItem();
      // One inbox message puts the counter item in the overlays with a count of 1.
      console("inbox 2|alice|hello", () -> count.count == 1 && GameScreen.getOverlays().contains(count));
      assertEquals("[alice: hello]", Driver.lines(GameScreen.messages));
      Driver.press("Tin nhắn");
      // Opening the messages clears the count and removes the item from the overlays.
      Driver.await(() -> !GameScreen.getOverlays().contains(count) && count.count == 0);
      console("notice Bao tri", () -> GameScreen.getOverlays().contains(GameScreen.getNoticeItem()));
      assertEquals("Bao tri", GameScreen.getNoticeItem().text);
      console("error E1", () -> Driver.dialog().equals("E1"));
      GameScreen.canvas.paint(Image.createImage(240, 320).getGraphics());
      console("info I1", () -> Driver.dialog().equals("I1"));
      console("message M1", () -> Driver.dialog().equals("M1"));
      console("addfriend 2", () -> Driver.dialog().startsWith("Không thể thêm vì bạn đã có quá nhiều bạn."));
      console("delfriend 1", () -> Driver.dialog().equals("Không thể xóa người này."));
      console("download Ban moi|http://x.vn/g.jad", () -> Driver.dialog().equals("Ban moi"));
      // The download dialog has two commands. The two presses below each close it, once by
      // Download and once by Đóng.
      assertEquals(2, GameScreen.active.commands.size());
      Driver.press("Download");
      assertEquals("", Driver.dialog());
      console("download Ban moi|http://x.vn/g.jad", () -> Driver.dialog().equals("Ban moi"));
      Driver.press("Đóng");
      assertEquals("", Driver.dialog());
      console("invite Moi vao ban", () -> Driver.dialog().equals("Moi vao ban"));
      Driver.press("OK");
      // Accepting the invite leads to the room list, which is awaited until its room lines have
      // loaded.
      Driver.await(() -> GameScreen.getCurrent() == GameScreen.rooms && Driver.lines(GameScreen.rooms).contains("xu"));
   }

   @Test
   public void overlaysShowOnAFormAsItsTicker() throws Exception {
      GameScreen.messages.show();
      // Starting with no unread messages makes the count in the ticker begin at 2 below.
      Driver.await(() -> GameScreen.getMenuItem().count == 0);
      GameScreen.menu.show();
      Form form = GameScreen.menu.form;
      console("notice Bao tri luc 10h", () -> Driver.ticker(form).equals("Bao tri luc 10h"));
      server.command("inbox 2|alice|a");
      // With a notice and unread messages both present, the ticker joins the two texts with a
      // space.
      console("inbox 2|alice|b", () -> Driver.ticker(form).equals("Bao tri luc 10h 2 tin nhắn mới"));
      Thread.sleep(5000);
      // After the 5 s wait the notice text is gone and only the message count remains.
      Driver.await(() -> Driver.ticker(form).equals("2 tin nhắn mới"));
      Driver.press("Tin nhắn");
      Driver.await(() -> GameScreen.getMenuItem().count == 0);
      GameScreen.menu.show();
      // Once the messages have been read, the menu form's ticker text is awaited as empty.
      Driver.await(() -> Driver.ticker(form).equals(""));
   }

   @Test
   public void listsShow() throws Exception {
      LobbyScreen lobby = GameScreen.lobby;
      // A list message opens the lobby with its list id, 7 here, and sets mode 1. A members
      // message below sets mode 2.
      console("list 7|2:alice", () -> shows(lobby, "alice") && lobby.listId == 7 && lobby.mode == 1);
      Driver.menu();
      console("members 3:bobby", () -> shows(lobby, "bobby") && lobby.mode == 2);
      Driver.press("Đóng");
      Driver.awaitScreen(GameScreen.menu);
      console("ranking 2:alice,3:bobby", () -> shows(GameScreen.ranking, "[alice, bobby]"));
   }
}
