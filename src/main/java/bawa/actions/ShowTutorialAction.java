/*
 * Shows a fixed message through GameScreen.showMessage and hands it a SetTutorialStageAction,
 * whose perform() calls ListView.setMode(1).
 */
package bawa.actions;

public final class ShowTutorialAction implements MenuAction {
	ShowTutorialAction(ListView menu) {
	}

	public final void perform() {
		GameScreen.showMessage("D\u00f9ng c\u00e1c ph\u00edm m\u0169i t\u00ean qua l\u1ea1i \u0111\u1ec3 \u0111i\u1ec1u khi\u1ec3n nh\u00e2n v\u1eadt. H\u00e3y th\u1eed xem.", new SetTutorialStageAction(this));
	}
}
