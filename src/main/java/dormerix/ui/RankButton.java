/*
 * A toggle button loaded from three image paths, adding a selected image that shows while it is
 * unpressed.
 */
package dormerix.ui;

import dormerix.graphics.ImageLoader;

public final class RankButton extends ToggleButton {
	public RankButton(int x, int y, String imagePath, String selectedPath, String pressedPath, int id) {
		super(x, y, ImageLoader.load(imagePath), ImageLoader.load(pressedPath), id);
		selectedImage = ImageLoader.load(selectedPath);
	}
}
