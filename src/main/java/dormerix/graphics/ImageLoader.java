/*
 * Loads each classpath image once per path and returns the same cached instance on later calls.
 */
package dormerix.graphics;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import javax.imageio.ImageIO;

public final class ImageLoader {
	private static HashMap<String, Image> cache = new HashMap<>();

	public static Image load(String path) {
		Image image = cache.get(path);
		if (image == null) {
			try {
				image = new Image(ImageIO.read(ImageLoader.class.getResource(path)));
			} catch (IOException e) {
				// A read failure is rethrown unchecked, and nothing is cached for that path.
				throw new UncheckedIOException(path, e);
			}
			cache.put(path, image);
		}
		return image;
	}

	/**
	 * Clears only the cache; images already handed out stay usable.
	 */
	public static void clearCache() {
		cache.clear();
	}
}
