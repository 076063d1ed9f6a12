/*
 * Static drawing helpers over one shared Graphics2D that GameMain sets each frame. Anchor bits: 1
 * centers horizontally, 8 aligns right, 2 centers vertically, 32 aligns bottom; other bits are
 * ignored here.
 */
package dormerix.graphics;

import java.awt.Color;
import java.awt.Graphics2D;

public final class Graphics {
	public static Graphics2D context;

	public static void setColor(int rgb) {
		context.setColor(new Color(rgb));
	}

	public static void fillRect(int x, int y, int width, int height) {
		context.fillRect(x, y, width, height);
	}

	public static void drawImage(Image img, int x, int y) {
		context.drawImage(img.image, x, y, null);
	}

	public static void drawImage(Image img, int x, int y, int anchor) {
		drawImage(img, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor));
	}

	public static int anchorX(int x, int width, int anchor) {
		if ((anchor & 1) != 0) {
			// For example, anchorX(100, 40, 1) is 80; bit 1 takes precedence over bit 8.
			return x - width / 2;
		}
		return (anchor & 8) != 0 ? x - width : x;
	}

	public static int anchorY(int y, int height, int anchor) {
		if ((anchor & 2) != 0) {
			return y - height / 2;
		}
		return (anchor & 32) != 0 ? y - height : y;
	}
}
