/*
 * Dialog geometry taken from the screen size at class load: 80, 96 and 288 px at 800×480.
 */
package dormerix.system;

import dormerix.engine.GameConfig;

public final class LayoutConfig {
	public static int dialogMargin = GameConfig.screenWidth / 10;
	public static int dialogTop = GameConfig.screenHeight / 5;
	public static int dialogHeight = GameConfig.screenHeight - 2 * dialogTop;
}
