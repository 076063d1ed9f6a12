/*
 * Global view position, offset and scale kept in mutable static fields, with scale starting at 1.
 */
package dormerix.view;

public final class Camera {
	public static float x;
	public static float y;
	public static float offsetX;
	public static float offsetY;
	public static float scale = 1.0F;
}
