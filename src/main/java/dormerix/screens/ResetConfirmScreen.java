/*
 * Asks the player to confirm a full game reset in a dialog with yes and no softkeys. No returns to
 * the main menu with nothing changed, while yes wipes progress and achievements, saves, and then
 * returns to the main menu.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.car.AchievementManager;
import dormerix.car.GameData;
import dormerix.system.DisplayConfig;
import dormerix.system.LayoutConfig;
import dormerix.system.MainMenuScreen;
import dormerix.ui.MessageDialog;
import dormerix.ui.ScreenManager;

public final class ResetConfirmScreen extends DialogScreen {

	public ResetConfirmScreen() {
		super(LayoutConfig.dialogMargin, LayoutConfig.dialogTop,
				GameConfig.screenWidth - 2 * LayoutConfig.dialogMargin,
				LayoutConfig.dialogHeight, false);

		init();
		add(new MessageDialog(GameConfig.texts.getText(
				MainMenuScreen.language, "TID_SURE_RESETGAME")));
		setTitle(GameConfig.texts.getText(MainMenuScreen.language, "TID_SURE_RESETGAME"));
		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.rightSoftkeyImage, DisplayConfig.yesImage,
				DisplayConfig.noImage);
	}

	public final boolean onBack() {
		ScreenManager.setScreen(new MainMenuScreen());
		return true;
	}

	public final boolean onConfirm() {
		// Both resets run before saveProgress, so the stored save holds the cleared state rather
		// than the old progress.
		GameData.reset();
		AchievementManager.reset();
		MainMenuScreen.saveProgress();
		ScreenManager.setScreen(new MainMenuScreen());
		return true;
	}
}
