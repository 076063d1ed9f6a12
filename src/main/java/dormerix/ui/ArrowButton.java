/*
 * A toggle button whose pressed image is nudged sideways by a chosen direction.
 */
package dormerix.ui;

import dormerix.graphics.Graphics;
import dormerix.graphics.Image;

public final class ArrowButton extends ToggleButton {
	private float direction;

	public ArrowButton(int x, int y, Image image, Image pressedImage, int id) {
		super(x, y, image, pressedImage, id);
	}

	public final void setDirection(float direction) {
		this.direction = direction;
	}

	public final void paint() {
		if (pressed) {
			// The shift is 4 pixels times direction, truncated to int, so a direction of -1 draws
			// it 4 pixels left.
			Graphics.drawImage(pressedImage, x + (int) (4 * direction), y);
		} else {
			Graphics.drawImage(image, x, y);
		}
	}
}
