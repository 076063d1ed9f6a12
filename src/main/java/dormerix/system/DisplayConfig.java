/*
 * Shared menu images, all loaded through ImageLoader when this class is first used, so a load
 * failure surfaces at class initialization rather than at a later draw. Each pressed variant sits
 * next to its normal image, and MenuScreen swaps them while a softkey is held.
 */
package dormerix.system;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class DisplayConfig {
	public static Image leftSoftkeyImage = ImageLoader.load("/softkey_left.png");
	public static Image leftSoftKeyPressed = ImageLoader.load("/softkey_left_s.png");
	public static Image rightSoftkeyImage = ImageLoader.load("/softkey_right.png");
	public static Image rightSoftKeyPressed = ImageLoader.load("/softkey_right_s.png");
	public static Image leftArrowImage = ImageLoader.load("/arrow_left.png");
	public static Image leftArrowPressed = ImageLoader.load("/arrow_left_s.png");
	public static Image rightArrowImage = ImageLoader.load("/arrow_right.png");
	public static Image rightArrowPressed = ImageLoader.load("/arrow_right_s.png");
	public static Image yesImage = ImageLoader.load("/softkey_yes.png");
	public static Image noImage = ImageLoader.load("/softkey_no.png");
	public static Image backgroundImage = ImageLoader.load("/menu_bg.png");
}
