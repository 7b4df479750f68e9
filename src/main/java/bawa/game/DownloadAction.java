package bawa.game;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Asks the platform to open url, then clears the dialog.
 */
public final class DownloadAction implements Action {
	private final String url;

	DownloadAction(final GameActions owner, String url) {
		this.url = url;
	}

	public final void perform() {
		try {
			TerrainMidlet.getInstance().platformRequest(url);
		} catch (ConnectionNotFoundException e) {
		}
		Game.closeIngameDialog();
	}
}
