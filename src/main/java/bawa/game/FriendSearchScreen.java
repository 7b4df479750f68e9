package bawa.game;

import java.util.Vector;

/**
 * The friend list with the search field.
 */
public final class FriendSearchScreen extends GameState {
	/** The name to search; GameActions reads it as searchName. */
	public final TextInput textField = field("Tìm nick", ""), searchName = textField;

	FriendSearchScreen() {
		super("Bạn bè");
		add("Tìm", new FriendSearchAction(this));
		add("OK", new OkAction(this));
		add("Hủy", new CancelAction2(this));
	}

	public void setFriends(Vector friends) {
		lines = friends;
		while (form.size() > 1) {
			form.delete(1);
		}
		for (int i = 0; i < friends.size(); ++i) {
			form.append(friends.elementAt(i) + "\n");
		}
	}
}
