/*
 * Word-wraps a string into lines that fit a pixel width, then paints them clipped to a rectangle
 * and scrolled vertically by a pixel offset. Both setText and setArea rewrap and reset the scroll
 * to the top.
 */
package dormerix.ui;

import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Graphics;
import java.util.ArrayList;

public class TextBox {
	public int top;
	public int height;
	private int left;
	private int width;
	private boolean centered;
	private int offset;
	private String text = "";
	private final ArrayList<String> lines = new ArrayList<>();

	public final void setArea(boolean centered, int x, int y, int width, int height) {
		this.centered = centered;
		left = x;
		top = y;
		this.width = width;
		this.height = height;
		wrap();
	}

	public final void setText(String text) {
		this.text = text;
		wrap();
	}

	private void wrap() {
		lines.clear();
		offset = 0;
		String line = "";
		for (String word : text.split(" ")) {
			String longer = line.isEmpty() ? word : line + " " + word;
			// A word only moves down when the line already holds text, so a word wider than the
			// box gets its own line rather than being split.
			if (!line.isEmpty() && GameConfig.font.stringWidth(longer) > width) {
				lines.add(line);
				longer = word;
			}
			line = longer;
		}
		lines.add(line);
	}

	public final void scroll(int pixels) {
		int textHeight = lines.size() * GameConfig.font.getLineHeight();
		// Clamps to 0 through textHeight minus height; e.g. 5 lines of 12 pixels in a 40-pixel box
		// allow offsets 0 to 20, and text shorter than the box stays at 0.
		offset = Math.max(0, Math.min(offset + pixels, textHeight - height));
	}

	public final void paint() {
		Graphics.context.setClip(left, top, width, height);
		int x = centered ? left + width / 2 : left;
		for (int i = 0; i < lines.size(); i++) {
			TextRenderer.drawString(lines.get(i), x, top + i * GameConfig.font.getLineHeight() - offset,
					centered ? 17 : 20, 0);
		}
		Graphics.context.setClip(null);
	}
}
