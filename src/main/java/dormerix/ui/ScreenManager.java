/*
 * Holds the current menu screen statically; setScreen records the screen before calling init, so
 * init already sees it as current.
 */
package dormerix.ui;

import dormerix.screens.MenuScreen;

public final class ScreenManager {
	private static MenuScreen currentScreen;

	public static void setScreen(MenuScreen screen) {
		currentScreen = screen;
		screen.init();
	}

	public static MenuScreen getCurrentScreen() {
		return currentScreen;
	}
}
