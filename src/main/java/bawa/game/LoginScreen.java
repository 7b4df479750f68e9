package bawa.game;

/**
 * The login screen, filled with the name and password saved at the last login.
 */
public final class LoginScreen extends GameState {
	public final TextInput userName = field("Tên", AvatarCache.loadString("caroun"));
	public final TextInput pass = field("Mật khẩu", AvatarCache.loadString("caropass"));

	LoginScreen() {
		super("Đăng nhập");
		add("Đăng nhập", new Action() {
			public void perform() {
				send(1);
			}
		});
		add("Đăng ký", new Action() {
			public void perform() {
				send(2);
			}
		});
	}

	/**
	 * Connects first when not connected yet, then sends the login (1) or register (2) request.
	 */
	void send(final int command) {
		GameActions.getInstance().showWaiting();
		new Thread() {
			public void run() {
				if (!GameActions.isRegistered()) {
					GameActions.getInstance().fetchServerIp();
				}
				if (GameActions.isRegistered()) {
					FriendManager.getInstance().sendLogin(command, userName.getText(), pass.getText());
				}
			}
		}.start();
	}
}
