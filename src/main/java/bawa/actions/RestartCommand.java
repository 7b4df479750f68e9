/*
 * Menu action that ignores its Session argument and calls GameScreen.show() when performed.
 */
package bawa.actions;

public final class RestartCommand implements MenuAction {

    RestartCommand( Session session ) {

    }

    public final void perform() {
        GameScreen.show();
    }

}
