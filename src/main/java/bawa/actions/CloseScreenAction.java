/*
 * Menu action whose perform() only calls GameScreen.close().
 */
package bawa.actions;

public final class CloseScreenAction implements MenuAction {
	CloseScreenAction(FriendsMenu menu) {
	}

	public final void perform() {
		GameScreen.close();
	}
}
