package bawa.game;

/**
 * The login screen, filled with the name and password saved at the last login.
 */
public final class LoginScreen extends GameState {
	public final TextInput userName = field("Tên", dk.loadString("caroun"));
	public final TextInput pass = field("Mật khẩu", dk.loadString("caropass"));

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
		dr.getInstance().showWaiting();
		new Thread() {
			public void run() {
				if (!dr.isRegistered()) {
					dr.getInstance().fetchServerIp();
				}
				if (dr.isRegistered()) {
					FriendManager.getInstance().sendLogin(command, userName.getText(), pass.getText());
				}
			}
		}.start();
	}
}
