package bawa.game;

/**
 * The messages menu: how many are new, and the way to read them.
 */
public final class ChatMenu extends GameState {
	ChatMenu() {
		super("Tin nhắn");
		add("Làm mới", new MenuRefreshAction(this));
		add("Đọc", new Action() {
			public void perform() {
				Game.getChatList().show();
			}
		});
	}

	public void refresh() {
		lines.removeAllElements();
		lines.addElement(Game.getGameLauncher().counter + " tin mới, " + Game.getChatList().lines.size() + " tin");
	}
}
