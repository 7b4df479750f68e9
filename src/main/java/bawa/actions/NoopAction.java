/*
 * Command whose perform has no effect.
 */
package bawa.actions;

public final class NoopAction implements Command {
    NoopAction(RoomScreen screen) {
    }

    public final void perform() {
    }
}
