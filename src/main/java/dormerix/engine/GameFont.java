/*
 * Wraps an AWT font with metrics taken from an off-screen image, so text can be measured before
 * any window exists. Line height is 1.5 times ascent plus descent: a height of 18 gives a gap of 9
 * and a line height of 27.
 */
package dormerix.engine;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public final class GameFont {
	public final Font font;
	private final FontMetrics metrics;

	public GameFont(Font font) {
		this.font = font;
		metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font);
	}

	public final int getHeight() {
		return metrics.getAscent() + metrics.getDescent();
	}

	public final int getAscent() {
		return metrics.getAscent();
	}

	public final int getLineGap() {
		return getHeight() / 2;
	}

	public final int getLineHeight() {
		return getHeight() + getLineGap();
	}

	public final int stringWidth(String text) {
		return metrics.stringWidth(text);
	}

	/**
	 * Characters the font can't display are replaced with '?'.
	 */
	public final String formatText(String text) {
		StringBuilder shown = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			shown.append(font.canDisplay(c) ? c : '?');
		}
		return shown.toString();
	}
}
