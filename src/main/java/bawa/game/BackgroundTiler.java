/*
 * Fills a rectangle with one shared image repeated down a column, drawing only inside where the
 * rectangle overlaps the current clip. The caller's clip is saved first and put back afterwards.
 */
package bawa.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BackgroundTiler
{
	private static int[] savedClip = new int[4];
	private static Image tile;
	static
	{
		tile = GameUtil.loadImage("/gui/transparent.png");
	}

	public static void fillTiled(Graphics g, int x, int y, int w, int h)
	{
		savedClip[0] = g.getClipX();
		savedClip[1] = g.getClipY();
		savedClip[2] = g.getClipWidth();
		savedClip[3] = g.getClipHeight();
		int clipY = Math.max(y, savedClip[1]);
		int clipX = Math.max(x, savedClip[0]);
		// Example: x=10, w=50 and a clip starting at 0 with width 40 give clipX 10 and clipW
		// min(60,40)-10 = 30.
		int clipW = Math.min(x + w, savedClip[0] + savedClip[2]) - clipX;
		int clipH = Math.min(y + h, savedClip[1] + savedClip[3]) - clipY;
		if (clipW <= 0 || clipH <= 0)
			return;
		g.setClip(clipX, clipY, clipW, clipH);
		// repeat the tile downwards in 40 pixel steps
		for (int i = 0; i < h / 40 + 1; i++)
		{
			// With h=100 the loop runs 3 times, at y, y+40 and y+80; the extra pass covers any
			// leftover height.
			g.drawImage(tile, x, y + i * 40, 0);
		}
		// Restoring the clip keeps later drawing from being confined to this rectangle.
		g.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
	}
	
	// Puts the statics back as the class starts them.
	public static void cleanup()
	{
		savedClip = new int[4];
		tile = GameUtil.loadImage("/gui/transparent.png");
	}
}
