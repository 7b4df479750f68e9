/*
 * Runs the game package against a local GameServer, with one MIDlet and one session shared by
 * tests that run in name order. Their letter prefixes set the sequence: login first, then the jobs
 * that depend on it. System.out is copied into log before the server starts, so the requests the
 * server prints can be counted later. Tests either press commands through Driver and wait for
 * dialogs, or push lines with server.command and await the screen those lines lead to.
 */
package bawa.game;

import static bawa.game.Driver.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import server.GameServer;

/**
 * Program B against the server stand-in: login first, then each job from the menu after login
 * or from a server message.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnlineTest {
	/**
	 * One server serves the whole class, and tests push server messages through its command
	 * method.
	 */
	static GameServer server;
	// What the stand-in printed (the requests it received).
	static final ByteArrayOutputStream log = new ByteArrayOutputStream();

	@BeforeClass
	public static void startMidlet() throws Exception {
		final PrintStream console = System.out;
		// Each write goes both to log and to the saved console, so output stays visible while it
		// is captured.
		System.setOut(new PrintStream(log, true) {
			public void write(byte[] b, int off, int len) {
				super.write(b, off, len);
				console.write(b, off, len);
			}
		});
		server = new GameServer(0, 0);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The proxy port is read from the running server, so it can only be set after start().
		System.setProperty("http.proxyPort", "" + server.httpPort());
		start();
	}

	@Test
	public void aLoginOpensMainMenuAndSaves() throws Exception {
		Game.getLoginScreen().userName.setString("minh");
		Game.getLoginScreen().pass.setString("pw1");
		press("Đăng nhập");
		// Login counts as done once the main menu is current with no dialog on top.
		await(() -> Game.current == Game.getMainMenu() && Game.top == null);
		assertEquals("minh", AvatarCache.loadString("caroun"));
		assertEquals("pw1", AvatarCache.loadString("caropass"));
		assertEquals("minh", TerrainMidlet.getInstance().myName);
		assertEquals(1000, TerrainMidlet.getPlayer().coins);
	}

	@Test
	public void bRegisterTakenThenFree() throws Exception {
		Game.getLoginScreen().show();
		Game.getLoginScreen().userName.setString("alice");
		press("Đăng ký");
		awaitDialog("Game ID này đã bị người khác sử dụng");
		press("OK");
		Game.getLoginScreen().userName.setString("newbie");
		press("Đăng ký");
		awaitDialog("Không thể gởi tin nhắn đăng ký");
		press("OK");
	}

	@Test
	public void cRoomOptionsThenPlayerList() throws Exception {
		Game.getMainMenu().show();
		Game.getInputPanel().show();
		final TextInput input = Game.getInputPanel().input;
		input.setString("Ban vui");
		press("Đặt tên bàn");
		awaitDialog("Đã đặt xong");
		press("OK");
		input.setString("");
		press("Đặt tên bàn");
		assertNull(Game.top);
		input.setString("bi mat");
		press("Đặt mật khẩu");
		awaitDialog("Đã đặt mật khẩu");
		press("OK");
		for (String bet : new String[] {"abc", "-5"}) {
			input.setString(bet);
			press("Đặt cược");
			// Neither a non-number nor a negative bet brings up a dialog, and the input panel
			// stays current.
			assertTrue(Game.getInputPanel().isShowing() && Game.top == null);
		}
		input.setString("5000");
		press("Đặt cược");
		// 5000 is more than the 1000 coins from login.
		awaitDialog("Bạn chỉ có 1000 xu");
		press("OK");
		Game.getInputPanel().show();
		input.setString("50");
		press("Đặt cược");
		assertTrue(Game.getMainMenu().isShowing() && Game.top == null);
		Game.getInputPanel().show();
		press("6 người");
		Game.getMainMenu().show();
		press("Phòng chơi");
		await(() -> Game.getPlayerList().isShowing());
		// The first line combines the name, the 50 bet, the 6-player choice and the password set
		// earlier in this test.
		assertEquals("Ban vui (50 xu, 6 nguoi, co mat khau)", Game.getPlayerList().lines.elementAt(0).toString());
	}

	@Test
	public void dFriendSearchAndAdd() throws Exception {
		Game.getMainMenu().show();
		press("Bạn bè");
		await(() -> Game.getFriendList().isShowing() && Game.top == null);
		assertEquals(0, Game.getFriendList().lines.size());
		Game.getFriendList().textField.setString("bob");
		press("Tìm");
		// bob is three letters, one short of the four the search needs.
		awaitDialog("Bạn phải nhập ít nhất 4 ký tự");
		press("OK");
		Game.getFriendList().textField.setString("zzzz");
		press("Tìm");
		awaitDialog("Không tìm thấy nick");
		press("OK");
		Game.getFriendList().textField.setString("bobby");
		press("Tìm");
		awaitDialog("Thêm bạn thành công");
		press("OK");
		Game.getMainMenu().show();
		press("Bạn bè");
		// Opening the friends screen again reloads it, now with bobby as its only entry.
		await(() -> Game.getFriendList().lines.size() == 1);
		assertEquals("bobby", Game.getFriendList().lines.elementAt(0).toString());
	}

	@Test
	public void eRoomMessages() throws Exception {
		Game.getMainMenu().show();
		press("Phòng chơi");
		await(() -> Game.getPlayerList().isShowing() && Game.top == null);
		server.command("room 2|1|0|2:alice,6:minh");
		await(() -> Game.getBattle().isShowing());
		server.command("join 1|3|bobby");
		server.command("ready 3|1");
		server.command("chat 3|xin chao");
		server.command("leave 2");
		server.command("mode 5");
		server.command("slot 1|2");
		// Traced: "Bản đồ 1" comes from the room command, "kiểu 5" from mode 5, and {1=2} from
		// slot 1|2. alice, id 2, is gone after leave 2, and bobby joins, readies and chats.
		await(() -> Game.getBattle().lines.toString().equals("[Bản đồ 1, kiểu 5, ô {1=2}, minh, bobby - sẵn sàng, bobby: xin chao]"));
		server.command("score " + TerrainMidlet.getInstance().myID + "|77");
		// The score is applied only because the message names the player's own id.
		await(() -> TerrainMidlet.getInstance().score == 77);
		server.command("kick " + TerrainMidlet.getInstance().myID);
		awaitDialog("Bạn bị kick bởi chủ bàn");
		press("OK");
		assertTrue(Game.getPlayerList().isShowing());
		// Going back from the room list reaches the menu, not the room one was kicked from.
		new DismissAction2(Game.canvas).perform();
		assertTrue(Game.getMainMenu().isShowing());
	}

	@Test
	public void fOtherMessages() throws Exception {
		Game.getMainMenu().show();
		server.command("inbox 2|alice|chao ban");
		server.command("notice Bao tri luc 10h");
		await(() -> Game.getOverlays().contains(Game.getMessageBox()) && Game.getGameLauncher().counter == 1);
		assertEquals("alice: chao ban", Game.getChatList().lines.elementAt(0).toString());
		assertTrue(Game.getOverlays().contains(Game.getGameLauncher()));
		// After four messages the inbox opens on the newest, drawn on the screen.
		for (int i = 2; i <= 4; i++) {
			server.command("inbox 2|alice|m" + i);
		}
		// Three more messages raise the counter from 1 to 4.
		await(() -> Game.getGameLauncher().counter == 4);
		press("Tin nhắn");
		press("Đọc");
		final Vector drawn = new Vector();
		// This Graphics records only the strings drawn within the screen height, so the check
		// below means the newest line is actually visible.
		Game.getChatList().paint(new Graphics() {
			public void setColor(int rgb) {
			}

			public Font getFont() {
				return Font.getDefaultFont();
			}

			public void drawString(String text, int x, int y, int anchor) {
				if (y >= 0 && y < Game.getScreenHeight()) {
					drawn.addElement(text);
				}
			}
		});
		assertTrue(drawn.contains("alice: m4"));
		Game.getMainMenu().show();
		server.command("members 2:alice");
		await(() -> Game.getTopList().isShowing() && Game.getTopList().mode == 2);
		// back points at the main menu, the screen that was current when the members message
		// arrived.
		assertSame(Game.getMainMenu(), Game.getTopList().back);
		server.command("ranking 4:carol");
		await(() -> Game.getShopList().isShowing());
		server.command("list 3|5:david");
		// The list message's 3 becomes the page number in the title.
		await(() -> Game.getTopList().isShowing() && Game.getTopList().title.equals("Xếp hạng trang 3"));
		server.command("download Ban moi|http://example.invalid/b.jad");
		awaitDialog("Ban moi");
		press("Đóng");
		assertNull(Game.top);
		server.command("error Loi 1");
		awaitDialog("Loi 1");
		// Deleted: the friend list comes again (and closes the message).
		server.command("delfriend 0");
		await(() -> Game.getFriendList().isShowing());
		server.command("invite minh moi ban");
		awaitDialog("minh moi ban");
		press("OK");
		// Accepting the invite opens the player list with no dialog left on top.
		await(() -> Game.getPlayerList().isShowing() && Game.top == null);
	}

	@Test
	public void gAvatarRequestedOnce() throws Exception {
		// The first request for 77 returns a placeholder. A second request before the reply must
		// return that same object.
		final AvatarData placeholder = AvatarCache.getAvatar((short) 77);
		assertSame(placeholder, AvatarCache.getAvatar((short) 77));
		await(() -> AvatarCache.getAvatar((short) 77) != placeholder);
		// The number of pieces split on the request line, minus one, counts how often the server
		// logged it. Exactly one means the avatar was requested once.
		assertEquals(1, log.toString().split("recv 38 avatar 77").length - 1);
	}

	@Test
	public void hOverlaysShowOnAFormAsItsTicker() throws Exception {
		Game.getChatList().show();
		final Form form = Game.getInputPanel().form;
		Game.getInputPanel().show();
		server.command("notice Bao tri luc 10h");
		await(() -> ticker(form).equals("Bao tri luc 10h"));
		server.command("inbox 2|alice|a");
		server.command("inbox 2|alice|b");
		// The notice and the message count share the ticker, joined by a space.
		await(() -> ticker(form).equals("Bao tri luc 10h Tin mới: 2"));
		Thread.sleep(5000);
		// After the 5 s wait the notice has left the ticker and only the count remains.
		await(() -> ticker(form).equals("Tin mới: 2"));
		Game.getChatList().show();
		Game.getInputPanel().show();
		// Showing the chat list marks the messages read, so the form comes back with no ticker.
		await(() -> ticker(form).equals(""));
	}
}
