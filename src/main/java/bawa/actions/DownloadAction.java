package bawa.actions;

import javax.microedition.io.ConnectionNotFoundException;

public final class DownloadAction implements Command {
   private final String url;

   DownloadAction(GameActions client, String url) {
      this.url = url;
   }

   /**
    * Asks the platform to open the URL, then closes the dialog.
    */
   public final void perform() {
      try {
         TerrainMidlet.getInstance().platformRequest(url);
      } catch (ConnectionNotFoundException e) {
      }

      UiManager.clear();
   }
}
