package bawa.game;

public final class CloseDialogAction implements Action
{
	CloseDialogAction(final dr owner) {}
	
    public final void perform() {
        Game.closeIngameDialog();
    }
}
