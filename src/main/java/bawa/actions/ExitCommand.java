/*
 * Menu action whose perform asks the TerrainMidlet instance to notifyDestroyed, ending the MIDlet;
 * the Session is unused.
 */
package bawa.actions;

/** Quit game command. */

public final class ExitCommand implements MenuAction {

    ExitCommand( Session session ) {

    }

    public final void perform() {
        // notifyDestroyed does not call destroyApp, so it runs first.
        TerrainMidlet midlet = TerrainMidlet.getInstance();
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

}
