/*
 * Mode picker offering career, tournament or regulation. Confirm fills PlayerProgress for the
 * chosen mode using the class of the best car owned, then opens that mode's next screen.
 */
package dormerix.screens;

import dormerix.car.GameData;
import dormerix.car.PlayerProgress;
import dormerix.engine.GameConfig;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;

public final class LevelSelectScreen extends ListScreen {
	public LevelSelectScreen() {
		addItem(GameConfig.texts.getText(MainMenuScreen.language, "TID_CAREER"));
		addItem(GameConfig.texts.getText(MainMenuScreen.language, "TID_TOURNAMENT"));
		addItem(GameConfig.texts.getText(MainMenuScreen.language, "TID_REGULATION"));
		layoutItems();
		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.leftSoftKeyPressed,
				DisplayConfig.rightSoftkeyImage, DisplayConfig.rightSoftKeyPressed);
	}

	public final boolean onConfirm() {
		// For example, a best car at index 6 gives class 1.
		int carClass = GameData.bestCar() / 4;
		PlayerProgress.carClass = carClass;
		if (selectedIndex == 0) {
			PlayerProgress.raceMode = 0;
			// Wins beyond the last race replay it: 5 career wins give index 3.
			PlayerProgress.careerRaceIndex = Math.min(GameData.careerWins[carClass], GameData.careerRaceCount - 1);
			PlayerProgress.opponentIndex = PlayerProgress.careerRaceIndex;
			ScreenManager.setScreen(new HelpScreen());
		} else if (selectedIndex == 1) {
			PlayerProgress.raceMode = GameData.tournamentMode;
			PlayerProgress.difficulty = carClass;
			PlayerProgress.tournamentRaceIndex = Math.min(GameData.tournamentWins[carClass],
					GameData.tournamentRaceCount - 1);
			PlayerProgress.currentLevel = PlayerProgress.tournamentRaceIndex;
			GameData.difficultyIndex[carClass] = PlayerProgress.currentLevel;
			int[][] stars = { GameData.starsEasy, GameData.starsMedium, GameData.starsHard };
			// The opponent comes from the star table: class 1 at race 2 reads starsMedium[2],
			// which is opponent 2.
			PlayerProgress.opponentIndex = stars[carClass][PlayerProgress.currentLevel];
			ScreenManager.setScreen(new BattleScreen());
		} else {
			PlayerProgress.raceMode = GameData.regulationMode;
			ScreenManager.setScreen(new RankSelectScreen());
		}
		return true;
	}

	public final boolean onBack() {
		// Back goes to the race/shop menu, not the main menu.
		ScreenManager.setScreen(new NextRaceScreen());
		return true;
	}
}
