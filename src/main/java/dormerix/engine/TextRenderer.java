/*
 * Draws one line of text anchored the same way as images. Style bit 1 adds a dark backing box
 * padded 8 px at the sides and 4 px above and below, and bit 2 turns the text yellow.
 */
package dormerix.engine;

import dormerix.graphics.Graphics;

public final class TextRenderer {
	public static void drawString(String text, int x, int y, int anchor, int style) {
		GameFont font = GameConfig.font;
		int width = font.stringWidth(text);
		int left = Graphics.anchorX(x, width, anchor);
		int top = Graphics.anchorY(y, font.getHeight(), anchor);
		if ((style & 1) != 0) {
			Graphics.setColor(0x101418);
			Graphics.fillRect(left - 8, top - 4, width + 16, font.getHeight() + 8);
		}
		Graphics.setColor((style & 2) != 0 ? 0xFFD020 : 0xFFFFFF);
		Graphics.context.setFont(font.font);
		// drawString takes the baseline, hence the ascent offset.
		Graphics.context.drawString(text, left, top + font.getAscent());
	}
}
