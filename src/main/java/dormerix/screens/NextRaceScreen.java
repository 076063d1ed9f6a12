/*
 * Menu between races with both softkeys, offering a race or the car shop; back returns to the main
 * menu.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;

public final class NextRaceScreen extends ListScreen {
	public NextRaceScreen() {
		addItem(GameConfig.texts.getText(MainMenuScreen.language, "TID_RACE"));
		addItem(GameConfig.texts.getText(MainMenuScreen.language, "TID_CAR_SHOP"));
		layoutItems();
		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.leftSoftKeyPressed,
				DisplayConfig.rightSoftkeyImage, DisplayConfig.rightSoftKeyPressed);
	}

	public final boolean onConfirm() {
		// Index 0 goes to mode selection; any other index opens the car shop.
		if (selectedIndex == 0) {
			ScreenManager.setScreen(new LevelSelectScreen());
		} else {
			ScreenManager.setScreen(new CarScreen());
		}
		return true;
	}

	public final boolean onBack() {
		ScreenManager.setScreen(new MainMenuScreen());
		return true;
	}
}
