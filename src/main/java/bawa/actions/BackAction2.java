/*
 * Menu action whose perform() only calls GameScreen.close().
 */
package bawa.actions;

public final class BackAction2 implements MenuAction {
	BackAction2(FriendsMenu menu) {
	}

	public final void perform() {
		GameScreen.close();
	}
}
