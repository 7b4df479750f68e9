package bawa.actions;

import javax.microedition.lcdui.Graphics;

/**
 * The count of unread messages; it takes itself out once the inbox is shown.
 */
public final class MenuItem extends Overlay {
   int count;

   public void update() {
      if (UiManager.getCurrent() == UiManager.getMessageScreen()) {
         count = 0;
         removeSelf();
      }
   }

   public String getText() {
      return count + " tin nhắn mới";
   }

   public void render(Graphics g) {
      int y = UiManager.getScreenHeight() - 20;
      g.drawImage(GameUtil.getIconMenu(), 2, y, 0);
      g.setColor(0x0000CC);
      g.drawString(getText(), 24, y, Graphics.TOP | Graphics.LEFT);
   }
}
