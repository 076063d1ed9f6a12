/*
 * Shows the help text in a scrollable box with both softkeys; confirm starts a race and back
 * returns to mode selection.
 */
package dormerix.screens;

import dormerix.car.RaceScreen;
import dormerix.engine.GameConfig;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;
import dormerix.ui.TextBox;

public final class HelpScreen extends MenuScreen {
	private final TextBox helpBox = new TextBox();

	public HelpScreen() {
		// At 800×480 the box sits at (53, 80) and is 694 wide and 240 tall.
		int margin = GameConfig.screenWidth / 15;
		helpBox.setArea(false, margin, GameConfig.screenHeight / 6, GameConfig.screenWidth - 2 * margin,
				GameConfig.screenHeight / 2);
		helpBox.setText(GameConfig.texts.getText(MainMenuScreen.language, "TID_HELP_DESC"));
		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.leftSoftKeyPressed,
				DisplayConfig.rightSoftkeyImage, DisplayConfig.rightSoftKeyPressed);
	}

	public final void scroll(int pixels) {
		// Keeps the base scroll offset and the box's own scroll in step.
		scrollOffset += pixels;
		helpBox.scroll(pixels);
	}

	public final void paint() {
		helpBox.paint();
	}

	public final boolean onConfirm() {
		ScreenManager.setScreen(new RaceScreen());
		return true;
	}

	public final boolean onBack() {
		ScreenManager.setScreen(new LevelSelectScreen());
		return true;
	}
}
