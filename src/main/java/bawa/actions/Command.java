package bawa.actions;

/**
 * What a dialog button runs: MenuAction under the name the UI manager uses.
 */
public interface Command extends MenuAction {
}
