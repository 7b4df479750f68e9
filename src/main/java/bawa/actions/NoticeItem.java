package bawa.actions;

import javax.microedition.lcdui.Graphics;

/**
 * The notice line over the screens; it takes itself out after five seconds.
 */
public final class NoticeItem extends Overlay {
   String text = "";
   private long shownAt;

   public void setText(String text) {
      this.text = text;
      shownAt = System.currentTimeMillis();
   }

   public void update() {
      if (System.currentTimeMillis() - shownAt > 5000L) {
         removeSelf();
      }
   }

   public String getText() {
      return text;
   }

   public void render(Graphics g) {
      g.setColor(0xCC0000);
      GameScreen.drawText(g, text, 2, UiManager.getScreenHeight() - 60, UiManager.getScreenWidth() - 4);
   }
}
