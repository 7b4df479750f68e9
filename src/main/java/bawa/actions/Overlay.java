package bawa.actions;

import javax.microedition.lcdui.Graphics;

public abstract class Overlay {
   public void update() {
   }

   public abstract void render(Graphics g);

   /**
    * The text this overlay shows, for a screen shown as its Form; "" for none.
    */
   public String getText() {
      return "";
   }

   public final void removeSelf() {
      if (UiManager.getOverlays().contains(this)) {
         UiManager.getOverlays().removeElement(this);
      }
   }
}
