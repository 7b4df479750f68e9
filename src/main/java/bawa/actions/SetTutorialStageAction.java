/*
 * Menu action whose perform() only calls ListView.setMode(1).
 */
package bawa.actions;

public final class SetTutorialStageAction implements MenuAction {
	SetTutorialStageAction(ShowTutorialAction showTutorialAction) {
	}

	public final void perform() {
		ListView.setMode(1);
	}
}
