/*
 * Shows one fixed message through Game.showMessage when performed; it reads no input and changes
 * no other state.
 */
package bawa.game;

public final class RegisterSuccessAction implements Action
{
	RegisterSuccessAction(final GameActions owner) {}
	
    public final void perform() {
        Game.showMessage("\u0110\u00e3 g\u1eedi th\u00f4ng tin \u0111\u0103ng k\u00fd th\u00e0nh c\u00f4ng. Xin tho\u00e1t game v\u00e0 ch\u1edd gi\u00e2y l\u00e1t.");
    }
}
