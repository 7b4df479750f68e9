package bawa.game;

/**
 * The menu after login: rooms, friends, messages, rankings, top-up, help, and the game menu.
 * Named by ClassCleanup (table 1, index 12); it holds no static state.
 */
public final class MainMenu extends GameState {
	private final Menu menu = new Menu();
	private final InfoScreen help = new InfoScreen();
	private final TopUpNoticeAction topUpSent = new TopUpNoticeAction(this);
	private final TopUpFailedAction topUpFailed = new TopUpFailedAction(this);

	MainMenu() {
		super("Menu chính");
		add("Menu", new OpenMenuAction(this));
		add("Phòng chơi", new LoadRoomListAction(GameActions.getInstance()));
		add("Bạn bè", new Action() {
			public void perform() {
				Game.showWaiting("Lấy danh sách bạn bè");
				FriendManager.getInstance().reloadFriends();
			}
		});
		add("Tin nhắn", new Action() {
			public void perform() {
				Game.getMenu().show();
			}
		});
		add("Xếp hạng", new Action() {
			public void perform() {
				Game.getTopList().show();
			}
		});
		add("Nạp tiền", new Action() {
			public void perform() {
				confirm();
			}
		});
		add("Trợ giúp", new Action() {
			public void perform() {
				help.show();
			}
		});
	}

	public void refresh() {
		lines.removeAllElements();
		lines.addElement(TerrainMidlet.getInstance().myName + ": " + TerrainMidlet.getPlayer().coins + " xu");
	}

	/**
	 * Shows the game menu (start, exit).
	 */
	public void openMenu() {
		menu.show();
	}

	/**
	 * Tops up by SMS; the outcome shows either notice.
	 */
	public void confirm() {
		TerrainMidlet.sendSms("NAP " + TerrainMidlet.getInstance().myName, "sms://8785", topUpSent, topUpFailed);
	}

	public static void cleanup() {
	}
}
