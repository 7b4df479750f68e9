/*
 * Clears the UI, shows a wait screen, then asks the network client for the room list.
 */
package bawa.actions;

public final class RoomListAction implements Command {
   RoomListAction(GameActions client) {
   }

   public final void perform() {
      UiManager.clear();
      UiManager.showWait("Lấy danh sách phòng");
      NetworkClient.getInstance().requestRoomList();
   }
}
