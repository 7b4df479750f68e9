package bawa.actions;

import javax.microedition.lcdui.Graphics;

public abstract class Overlay {
   public void update() {
   }

   public abstract void render(Graphics g);

   public final void removeSelf() {
      if (UiManager.getOverlays().contains(this)) {
         UiManager.getOverlays().removeElement(this);
      }
   }
}
