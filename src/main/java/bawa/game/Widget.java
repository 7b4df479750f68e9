package bawa.game;

import javax.microedition.lcdui.Graphics;

public abstract class Widget
{
	
    public abstract void paint(final Graphics g);
    
    public void update() {
    }
    
    public final void removeFromScreen() {
        if (Game.getOverlays().contains(this)) {
            Game.getOverlays().removeElement(this);
        }
    }
}
