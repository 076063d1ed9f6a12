/*
 * An image button with pressed and selected states; contains hit-tests against bounds taken from
 * the normal image. setPressed reports to the attached screen's onButton with the button's id only
 * when the pressed state actually changes, so repeated calls with the same value stay silent.
 */
package dormerix.ui;

import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.screens.MenuScreen;

public class ToggleButton {
	public int x;
	public int y;
	public int width;
	public int height;
	public final int id;
	public boolean pressed;
	protected Image image;
	protected Image pressedImage;
	protected Image selectedImage;
	private boolean selected;
	private MenuScreen listener;

	public ToggleButton(int x, int y, Image image, Image pressedImage, int id) {
		this.x = x;
		this.y = y;
		this.image = image;
		this.pressedImage = pressedImage;
		this.id = id;
		// With no image the size stays 0, so contains matches nothing until width and height are
		// set.
		if (image != null) {
			width = image.getWidth();
			height = image.getHeight();
		}
	}

	public final void setListener(MenuScreen listener) {
		this.listener = listener;
	}

	public final void setPressed(boolean pressed) {
		if (this.pressed != pressed) {
			this.pressed = pressed;
			if (listener != null) {
				listener.onButton(id, pressed);
			}
		}
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean contains(int px, int py) {
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	public void paint() {
		// Pressed wins over selected, and the selected image is used only if one exists; otherwise
		// the normal image is shown.
		Image shown = pressed ? pressedImage : selected && selectedImage != null ? selectedImage : image;
		if (shown != null) {
			Graphics.drawImage(shown, x, y);
		}
	}
}
