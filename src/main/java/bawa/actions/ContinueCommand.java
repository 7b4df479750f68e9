/*
 * Menu action that ignores its ContactList argument and calls GameScreen.show() when performed.
 */
package bawa.actions;

public final class ContinueCommand implements MenuAction {

    ContinueCommand( ContactList gm ) {

    }

    public final void perform() {
        GameScreen.show();
    }

}
