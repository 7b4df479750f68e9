package bawa.game;

import javax.microedition.lcdui.Graphics;

public abstract class Widget
{
	
    public abstract void paint(final Graphics g);
    
    public void update() {
    }
    
    /**
     * The text this overlay shows, for a screen shown as its form; "" for none.
     */
    public String getText() {
        return "";
    }
    
    public final void removeFromScreen() {
        if (Game.getOverlays().contains(this)) {
            Game.getOverlays().removeElement(this);
        }
    }
}
