/*
 * Builds the menu shown after login: a text field, then commands that show other screens or run
 * actions. Several of those actions are given this screen so they can read its input.
 */
package bawa.actions;

/**
 * The menu after login, with the room options that read its input. Named by ClassCleanup (table 0,
 * index 17); it holds no static state.
 */
public final class MenuScreen extends Panel {
   /**
    * The first field turns this Panel into an lcdui Form, so the commands added below go on that
    * Form too.
    */
   Item input = field(new Item("Nhập", "", Item.ANY));

   MenuScreen() {
      super("Menu");
      add("Phòng chơi", new RoomListAction(GameActions.getInstance()));
      add("Bạn bè", new MenuAction() {
         public void perform() {
            UiManager.showWait("Lấy danh sách bạn bè");
            NetworkClient.getInstance().reloadFriends();
         }
      });
      // A null target would close the screen instead, so these GameScreen fields must be set
      // before this menu is built.
      add("Tin nhắn", GameScreen.messages);
      add("Danh sách", GameScreen.lobby);
      add("Nạp xu", GameScreen.form);
      add("Trợ giúp", GameScreen.help);
      add("Thoát", GameScreen.login);
      add("Đặt tên bàn", new SetNameAction(this));
      add("Đặt mật khẩu", new SetPasswordAction(this));
      add("Đặt cược", new BuyCoinsAction(this));
      add("2 người", new RequestMenu2Action(this));
      add("4 người", new RequestMenu4Action(this));
      add("6 người", new RequestMenu6Action(this));
      add("8 người", new RequestMenu8Action(this));
      add("Trở lại", new BackAction(this));
      add("Hủy", new CancelAction(this));
      add("Quay về", new ReturnAction(this));
   }

   public static void cleanup() {
   }
}
