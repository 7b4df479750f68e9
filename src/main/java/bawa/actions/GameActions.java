/*
 * Turns events from the game server into screen changes through UiManager: alerts, waits, dialogs,
 * list screens, and the room screen's seats, chat and slots. connectServer downloads a "host:port"
 * text over HTTP and saves it in record store "vtTLIP", which loadServerIp reads back. It then
 * opens ServerConnection with that address and marks the class connected. Many handlers clear the
 * current UI first, then fill and show a screen, and some send follow-up requests through
 * NetworkClient. The single instance and the connected flag are statics created lazily by
 * ensureInit, which the constructor and the static getters and setters call first; cleanup returns
 * them to their unstarted state.
 */
package bawa.actions;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import app.ClassInit;

public final class GameActions {
   /**
    * The one instance, made by initStatics.
    */
   private static GameActions instance;
   /**
    * Set only after ServerConnection.connect has returned inside connectServer; while it is true,
    * connectServer does no download.
    */
   private static boolean connected;
   /**
    * 0 not started, 1 initStatics running, 2 done, 3 failed; only cleanup sets it back to 0.
    */
   public static int initState;
   /**
    * The thread running initStatics, so its own nested calls to ensureInit return at once instead
    * of waiting on themselves.
    */
   public static Thread initThread;

   public GameActions() {
      ensureInit();
   }

   public static GameActions getInstance() {
      ensureInit();
      return instance;
   }

   /**
    * Reads only record 1 of store "vt" plus name, without creating the store; a missing store or
    * record, or any other failure, gives null.
    */
   private static byte[] loadRecord(String name) {
      try {
         RecordStore rs = ClassInit.openRecordStore("vt" + name, false, -28, 0);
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
    * Returns the text connectServer last saved, e.g. "abc:5000", decoded with the platform default
    * charset, or null if nothing was saved.
    */
   public static String loadServerIp() {
      ensureInit();
      byte[] data = loadRecord("TLIP");
      return data == null ? null : new String(data);
   }

   public final void connectServer() {
      if (!connected) {
         HttpConnection hc = null;
         try {
            hc = (HttpConnection)Connector.open("http://server.example/srvip/mobiarmy.txt");
            hc.setRequestMethod("GET");
            hc.setRequestProperty("Content-Type", "//text plain");
            hc.setRequestProperty("Connection", "close");
            // Only HTTP 200 is handled; any other code falls through to the failure alert after
            // the finally closes the connection.
            if (hc.getResponseCode() == HttpConnection.HTTP_OK) {
               String response = "";
               DataInputStream is = hc.openDataInputStream();
               int length = (int)hc.getLength();
               // getLength is -1 when the server sends no length; then the body is not read,
               // response stays empty, no colon is found and the alert shows.
               if (length != -1) {
                  byte[] data = new byte[length];
                  // readFully blocks until exactly length bytes arrive, or throws EOFException, an
                  // IOException, if the stream ends first.
                  is.readFully(data);
                  response = new String(data);
               }
               is.close();

               // The raw response is saved before it is parsed, so loadServerIp can return text
               // that connectServer could not use.
               byte[] bytes = response.getBytes();
               String key = "TLIP";
               RecordStore rs = null;

               try {
                  // Creates the store on first use; the first added record gets id 1, and later
                  // saves overwrite record 1, the only record loadRecord reads.
                  rs = ClassInit.openRecordStore("vt" + key, true, -28, 0);
                  try {
                     if (rs.getNumRecords() > 0) {
                        rs.setRecord(1, bytes, 0, bytes.length);
                     } else {
                        rs.addRecord(bytes, 0, bytes.length);
                     }
                  } finally {
                     rs.closeRecordStore();
                  }
               } catch (Exception e) {
               }

               // The response has the form "host:port", perhaps with a line break after it
               int separatorIndex = response.indexOf(":");
               // A leading colon is rejected as well as a missing one; e.g. "abc:5000\n" gives
               // host "abc" and port "5000" after trim.
               if (separatorIndex > 0) {
                  String ip = response.substring(0, separatorIndex);
                  String port = response.substring(separatorIndex + 1).trim();
                  // parseInt throws NumberFormatException for a non-numeric port; it is caught
                  // below, connected stays false and the alert shows.
                  ServerConnection.getInstance().connect(ip, Integer.parseInt(port));
                  // On success the method returns before the alert, and the finally still closes
                  // the HTTP connection.
                  connected = true;
                  return;
               }
            }
         } catch (IOException e) {
            e.printStackTrace();
         } catch (NumberFormatException e) {
            e.printStackTrace();
         } finally {
            // Closes the HTTP connection on every path; a failing close is ignored.
            if (hc != null) {
               try {
                  hc.close();
               } catch (IOException e) {
               }
            }
         }
      }

      UiManager.showAlert("Kết nối thất bại. Xin kiểm tra đường truyền.");
   }

   public final void showWaiting() {
      UiManager.showWait("Xin chờ...");
   }

   public final void checkConnection() {
      // Only away from the login screen does this alert and switch to login; on the login screen
      // nothing happens.
      if (UiManager.getCurrent() != UiManager.getLoginScreen()) {
         UiManager.showAlert("Máy chủ tắt hoặc mất sóng.");
         UiManager.setCurrent(UiManager.getLoginScreen());
      }
   }

   public final void showMessage(String msg) {
      UiManager.showAlert(msg);
   }

   public final void saveCredentials() {
      // The username goes into the session state, and both fields are stored in record stores
      // "caroun" and "caropass" before the menu opens.
      TerrainMidlet.getState().username = UiManager.getLoginScreen().username.getText();
      AvatarCache.saveString("caroun", UiManager.getLoginScreen().username.getText());
      AvatarCache.saveString("caropass", UiManager.getLoginScreen().password.getText());
      UiManager.clear();
      UiManager.getMenuScreen().show();
   }

   public final void showFriends(Vector friends) {
      UiManager.clear();
      UiManager.getFriendsScreen().setFriends(friends);
      UiManager.getFriendsScreen().show();
   }

   public final void showRooms(byte mode, Vector rooms) {
      UiManager.clear();
      // The mode byte is stored on the room list screen before its rooms are set and the screen is
      // shown.
      UiManager.getRoomListScreen().mode = mode;
      UiManager.getRoomListScreen().setRooms(rooms);
      UiManager.getRoomListScreen().show();
   }

   public final void updateSeats(int hostId, int mapId, Vector seats, byte roomIndex) {
      UiManager.clear();
      // Clears the list view's busy state and records the own slot before the seats reach the room
      // screen.
      ListView.setBusy(false);
      UiManager.getRoomScreen().ownSlot = roomIndex;
      UiManager.getRoomScreen().updateSeats(hostId, mapId, seats);

      // After updateSeats has the seats, the host's RoomPlayer in that vector is marked ready,
      // whatever it held before.
      for (int i = 0; i < seats.size(); i++) {
         RoomPlayer player = (RoomPlayer)seats.elementAt(i);
         if (player.id == hostId) {
            player.ready = true;
         }
      }

      UiManager.getRoomScreen().show();
   }

   public final void showInviteDialog(String message) {
      // Only the middle button is set; Dialog.show skips null buttons, so OK, which runs
      // RoomListAction, is the sole command.
      UiManager.getDialog().show(message, null, new DialogCommand("OK", new RoomListAction(this)), null);
      UiManager.setActiveDialog(UiManager.getDialog());
   }

   public final void addRoomPlayer(int id, RoomPlayer player) {
      // A joining player always starts as not ready.
      player.ready = false;
      UiManager.getRoomScreen().addPlayer(id, player);
      String message = player.name + " vừa vào bàn.";
   }

   public final void setPlayerReady(int id, boolean ready) {
      // The UI is cleared only when the change concerns the own player; the room screen is updated
      // for any id.
      if (id == TerrainMidlet.getState().ownId) {
         UiManager.clear();
      }

      UiManager.getRoomScreen().setPlayerReady(id, ready);
   }

   public final void removePlayer(int slotId) {
      UiManager.getRoomScreen().removePlayer(slotId);
   }

   public final void showChat(String message, int playerId) {
      // Chat goes to the room screen when it is shown, with 90 passed on, else to the chat screen
      // if shown; otherwise the message is dropped.
      if (UiManager.getRoomScreen().isShown()) {
         UiManager.getRoomScreen().addMessage(playerId, message, 90);
      } else if (UiManager.getChatScreen().isShown()) {
         UiManager.getChatScreen().addMessage(playerId, message);
      }
   }

   public final void onKicked(int playerId) {
      // Any kicked player is removed from the room; only for the own id does a dialog open, whose
      // OK runs KickClosedAction.
      UiManager.getRoomScreen().removeSelf(playerId);
      if (playerId == TerrainMidlet.getState().ownId) {
         UiManager.getDialog().show("Bạn bị kick bởi chủ bàn", null, new DialogCommand("OK", new KickClosedAction(this)), null);
         UiManager.setActiveDialog(UiManager.getDialog());
      }
   }

   public final void showLobbyList(int mode, Vector items) {
      UiManager.clear();
      // The list id comes from mode, and the items go in as list 1; showFriendsOrList fills list 2
      // of the same lobby screen.
      UiManager.getLobbyScreen().listId = mode;
      UiManager.getLobbyScreen().setItems(1, items);
      UiManager.getLobbyScreen().show();
   }

   public final void registerGameId(String gameId, boolean available, String smsPrefix, String smsNumber) {
      if (!available) {
         UiManager.showAlert("Game ID này đã bị người khác sử dụng. Xin chọn Game ID khác.");
      } else {
         // The SMS body is prefix, id, a space and the login password; e.g. prefix "DK ", id "bob"
         // and password "x" give "DK bob x".
         String smsBody = smsPrefix + gameId + " " + UiManager.getLoginScreen().password.getText();
         String smsAddress = "sms://" + smsNumber;
         TerrainMidlet.sendSms(smsBody, smsAddress, new RegisterSuccessAction(this), new RegisterFailAction(this));
      }
   }

   public final void showFriendsOrList(Vector items) {
      UiManager.clear();
      UiManager.getLobbyScreen().setItems(2, items);
      // The lobby opens with the current screen as its parent, only from the room or menu screen;
      // from elsewhere the items are set but nothing is shown.
      if (UiManager.getCurrent() == UiManager.getRoomScreen()) {
         UiManager.getLobbyScreen().show(UiManager.getRoomScreen());
      } else if (UiManager.getCurrent() == UiManager.getMenuScreen()) {
         UiManager.getLobbyScreen().show(UiManager.getMenuScreen());
      }
   }

   public final void addFriendFromSearch(Vector results) {
      if (results.size() > 0) {
         for (int i = 0; i < results.size(); i++) {
            RoomPlayer player = (RoomPlayer)results.elementAt(i);
            // Only the first exact, case-sensitive match of the searched name is added; an empty
            // or unmatched result ends at the not-found alert.
            if (player.name.equals(UiManager.getSearchScreen().input.getText())) {
               UiManager.showWait("Thêm " + player.name + " vào danh sách bạn bè");
               // The add result arrives later through onAddFriendResult; returning here skips the
               // not-found alert.
               NetworkClient.getInstance().addFriend(player.id);
               return;
            }
         }
      }

      UiManager.showAlert("Không tìm thấy nick bạn vừa nhập");
   }

   public final void onAddFriendResult(byte result) {
      // Codes: 0 added, 2 too many friends, any other value already present.
      if (result == 0) {
         UiManager.showAlert("Thêm bạn thành công.");
         // The friend list is reloaded only while the lobby screen is current with mode 2.
         if (UiManager.getCurrent() == UiManager.getLobbyScreen() && UiManager.getLobbyScreen().mode == 2) {
            NetworkClient.getInstance().reloadFriends();
         }
      } else if (result == 2) {
         UiManager.showAlert("Không thể thêm vì bạn đã có quá nhiều bạn.");
      } else {
         UiManager.showAlert("Không thể thêm người này vì đã có sẵn.");
      }
   }

   public final void onDeleteFriendResult(byte result) {
      // 0 means deleted and triggers a friend list reload; any other code shows the failure alert.
      if (result == 0) {
         UiManager.showAlert("Xóa bạn thành công.");
         NetworkClient.getInstance().reloadFriends();
      } else {
         UiManager.showAlert("Không thể xóa người này.");
      }
   }

   public final void addChatMessage(ChatMessage message) {
      if (UiManager.getCurrent() != UiManager.getMessageScreen()) {
         // Away from the message screen, the menu item's count grows and the item is put among the
         // overlays.
         UiManager.getMenuItem().count++;
         MenuItem item = UiManager.getMenuItem();
         UiManager.getOverlays().addElement(item);
      }

      // Inserting at index 0 keeps the newest message first.
      UiManager.getMessageScreen().items.insertElementAt(message, 0);
      // scrollY is items × 40 minus (screen height − 100); e.g. 10 messages on a 320 px screen
      // give 400 − 220 = 180.
      UiManager.getMessageScreen().scrollY = UiManager.getMessageScreen().items.size() * 40 - (UiManager.getScreenHeight() - 100);
   }

   public final void showImage(ImageData data) {
      // Saves the bytes under "avi" plus the id, where AvatarCache finds them on a later lookup;
      // if they are not a decodable image, createImage throws after the save.
      AvatarCache.saveAvatar(data);
      AvatarCache.loadString(data.name);
      Image.createImage(data.data, 0, data.data.length);
   }

   public final void showRanking(Vector rankings) {
      UiManager.clear();
      UiManager.getRankingScreen().setItems(rankings);
      UiManager.getRankingScreen().show();
   }

   public final void showNotice(String message) {
      UiManager.getNoticeItem().setText(message);
      NoticeItem item = UiManager.getNoticeItem();
      UiManager.getOverlays().addElement(item);
   }

   public final void showError(String message) {
      UiManager.showAlert(message);
   }

   public final void showDownloadDialog(String message, String downloadUrl) {
      DownloadAction action = new DownloadAction(this, downloadUrl);
      // The second button has an empty label, so Dialog.show does not offer it; Download and Đóng
      // are the two commands.
      UiManager.getDialog()
         .show(
            message, new DialogCommand("Download", action), new DialogCommand("", action), new DialogCommand("Đóng", new CloseDialogAction(this))
         );
      UiManager.setActiveDialog(UiManager.getDialog());
   }

   public final void showInfo(String message) {
      UiManager.showAlert(message);
   }

   public final void setPlayerSlot(int playerId, byte slot) {
      UiManager.clear();
      UiManager.getRoomScreen().setSlot(playerId, slot);
   }

   public final void onBattleCommand(byte command) {
      UiManager.clear();
      UiManager.getRoomScreen().command(command);
   }

   public final void changePlayerSlot(int playerId, byte slot) {
      UiManager.clear();
      UiManager.getRoomScreen().setPlayerSlot(playerId, slot);
   }

   public final void updateRoomStat(int playerId, int rank) {
      if (playerId == TerrainMidlet.getState().ownId) {
         // rank is stored only for the own player, and the chat screen is refreshed only in that
         // same case.
         TerrainMidlet.getState().rank = rank;
      }

      if (TerrainMidlet.getState().ownId == playerId) {
         UiManager.getChatScreen().refresh();
      }
   }

   public static final GameActions getInstanceField() {
      ensureInit();
      return instance;
   }

   public static final void setInstanceField(GameActions value) {
      ensureInit();
      instance = value;
   }

   public static final boolean getConnected() {
      ensureInit();
      return connected;
   }

   public static final void setConnected(boolean value) {
      ensureInit();
      connected = value;
   }

   public static void initStatics() {
      // Constructing the instance calls ensureInit again; because initThread is this thread, that
      // nested call returns at once.
      instance = new GameActions();
   }

   // Lazy, thread-safe static initialization of this class
   public static void ensureInit() {
      try {
         // Fast path once init is done; no lock is taken.
         if (initState != 2) {
            if (initThread != Thread.currentThread()) {
               // The lock is the class ClassInit.forName maps from the old bawa.a name, here
               // bawa.actions.GameActions.
               Class lock = ClassInit.forName("bawa.a.GameActions", -28, 0);
               synchronized (lock) {
                  // Other threads wait here while one runs initStatics; interrupts are ignored and
                  // the wait repeats.
                  while (initState == 1) {
                     try {
                        lock.wait();
                     } catch (InterruptedException e) {
                     }
                  }

                  if (initState == 2) {
                     return;
                  }

                  // Once init has failed, every later caller throws here until cleanup resets
                  // initState.
                  if (initState == 3) {
                     throw new Exception();
                  }

                  initState = 1;
                  initThread = Thread.currentThread();
               }

               try {
                  // initStatics runs outside the lock, so its nested calls are not blocked; other
                  // threads still wait because initState is 1.
                  initStatics();
               } catch (Exception e) {
                  initState = 3;
                  e.printStackTrace();
               }

               // On failure the waiters are woken, see state 3 and throw in turn; this caller gets
               // a RuntimeException.
               if (initState == 3) {
                  synchronized (lock) {
                     initThread = null;
                     lock.notifyAll();
                  }

                  throw new RuntimeException();
               } else {
                  synchronized (lock) {
                     initState = 2;
                     lock.notifyAll();
                  }

                  // Records index 23 of table 0 so ClassInit.reset(0) can clean it up; -28 equals
                  // (byte) 18148, the tracker that reset checks.
                  ClassInit.classInitialized(23, -28, 0);
                  initThread = null;
               }
            }
         }
      } catch (Throwable t) {
         // Rethrows the original throwable unchanged, checked exceptions included.
         throw rethrow(t);
      }
   }

   public static void cleanup() {
      // Returning the statics to their unstarted values makes the next accessor run initStatics
      // again and create a new instance.
      instance = null;
      connected = false;
      initState = 0;
      initThread = null;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so any Throwable leaves unwrapped.
      throw (T) thrown;
   }
}
