/*
 * Global screen size, font and text table, built when the class loads.
 */
package dormerix.engine;

import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;
import java.awt.Font;

public final class GameConfig {
	public static int screenWidth = 800;
	public static int screenHeight = 480;
	public static GameFont font = new GameFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
	public static TextLoader texts = TextLoader.load("/gameTexts.EEE", 0);
	public static int nextMenuState;

	/**
	 * A fresh main menu re-reads its labels in the current language.
	 */
	public static void applyLanguage() {
		ScreenManager.setScreen(new MainMenuScreen());
	}
}
