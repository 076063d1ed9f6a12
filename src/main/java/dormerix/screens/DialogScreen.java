/*
 * Framed dialog with a light border, a dark body 3 px inside, an optional yellow title one line
 * below the top, and a message laid out inside.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.ui.MessageDialog;

public class DialogScreen extends MenuScreen {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final boolean centered;
	private String title;
	private MessageDialog message;

	public DialogScreen(int x, int y, int width, int height, boolean centered) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.centered = centered;
	}

	public void init() {
		// Insets the message by one line height at the sides and bottom and by two at the top for
		// the title; with a 27 px line and a frame at (80, 96, 640×288), the message gets (107,
		// 150, 586×207).
		if (message != null) {
			int margin = GameConfig.font.getLineHeight();
			message.setArea(centered, x + margin, y + 2 * margin, width - 2 * margin, height - 3 * margin);
		}
	}

	public final void add(MessageDialog message) {
		this.message = message;
		init();
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public void scroll(int pixels) {
		scrollOffset += pixels;
		// scroll and paint use message without a check, so add must run before either.
		message.scroll(pixels);
	}

	public void paint() {
		Graphics.setColor(0xC0C8D8);
		Graphics.fillRect(x, y, width, height);
		Graphics.setColor(0x182030);
		Graphics.fillRect(x + 3, y + 3, width - 6, height - 6);
		if (title != null) {
			TextRenderer.drawString(title, x + width / 2, y + GameConfig.font.getLineHeight(), 3, 2);
		}
		message.paint();
	}
}
