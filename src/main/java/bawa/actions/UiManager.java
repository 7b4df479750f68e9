package bawa.actions;

/**
 * The UI manager under the name most callers use; GameScreen holds it.
 */
public final class UiManager extends GameScreen {
}
