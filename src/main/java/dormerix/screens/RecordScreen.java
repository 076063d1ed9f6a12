/*
 * Announces a newly unlocked class; confirm returns to the race/shop menu, and there is no back
 * softkey.
 */
package dormerix.screens;

import dormerix.car.PlayerProgress;
import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;

public final class RecordScreen extends MenuScreen {
	public RecordScreen() {
		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.leftSoftKeyPressed, null, null);
	}

	public final void paint() {
		// Shows the class after the current one, numbered from 1 and capped at 3: class 0 shows 2
		// and class 2 shows 3.
		TextRenderer.drawString(GameConfig.texts.getText(MainMenuScreen.language, "TID_CLASS_UNLOCKED")
				+ GameConfig.font.formatText(" " + Math.min(PlayerProgress.carClass + 2, 3)),
				GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, 3, 2);
	}

	public final boolean onConfirm() {
		ScreenManager.setScreen(new NextRaceScreen());
		return true;
	}
}
