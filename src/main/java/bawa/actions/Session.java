package bawa.actions;

/**
 * The login screen: the saved name and password, log in (request 1), register the name as a game
 * ID (request 2), play, and exit.
 */
public final class Session extends Panel implements Runnable {
   Item username = field(new Item("Tên", AvatarCache.loadString("caroun"), Item.ANY));
   Item password = field(new Item("Mật khẩu", AvatarCache.loadString("caropass"), Item.PASSWORD));
   private int request;

   Session() {
      super("Đăng nhập");
      add("Đăng nhập", new MenuAction() {
         public void perform() {
            send(1);
         }
      });
      add("Đăng ký", new MenuAction() {
         public void perform() {
            send(2);
         }
      });
      add("Chơi", new RestartCommand(this));
      add("Thoát", new ExitCommand(this));
   }

   private void send(int request) {
      this.request = request;
      GameActions.getInstance().showWaiting();
      new Thread(this).start();
   }

   /**
    * Connects when not yet connected, then sends the request with the two fields.
    */
   public void run() {
      if (!GameActions.getConnected()) {
         GameActions.getInstance().connectServer();
      }

      if (GameActions.getConnected()) {
         NetworkClient.getInstance().login(request, username.getText(), password.getText());
      }
   }
}
