/*
 * Wraps a BufferedImage; the package-private constructor leaves creation to code in this package,
 * such as ImageLoader.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

public final class Image {
	final BufferedImage image;

	Image(BufferedImage image) {
		this.image = image;
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
		return image.getHeight();
	}
}
