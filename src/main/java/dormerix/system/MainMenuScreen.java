/*
 * Main menu offering play, language and reset. It also holds the current language index and reads
 * and writes saved progress. Progress is one serialized Object array whose slots match GameData
 * and AchievementManager fields by position, so save and load must keep the same order.
 */
package dormerix.system;

import dormerix.car.AchievementManager;
import dormerix.car.GameData;
import dormerix.engine.GameConfig;
import dormerix.screens.LanguageScreen;
import dormerix.screens.ListScreen;
import dormerix.screens.NextRaceScreen;
import dormerix.screens.ResetConfirmScreen;
import dormerix.ui.ScreenManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

public final class MainMenuScreen extends ListScreen {
	/**
	 * Language column used by the screens' text lookups.
	 */
	public static int language;

	public MainMenuScreen() {
		addItem(GameConfig.texts.getText(language, "TID_PLAY"));
		addItem(GameConfig.texts.getText(language, "TID_LANGUAGE"));
		addItem(GameConfig.texts.getText(language, "TID_RESET_GAME"));
		layoutItems();
		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.leftSoftKeyPressed, null, null);
	}

	public final boolean onConfirm() {
		if (selectedIndex == 0) {
			ScreenManager.setScreen(new NextRaceScreen());
		} else if (selectedIndex == 1) {
			ScreenManager.setScreen(new LanguageScreen());
		} else {
			ScreenManager.setScreen(new ResetConfirmScreen());
		}
		return true;
	}

	private static File progressFile() {
		// The dormerix.progress system property overrides the default file in the user's home
		// directory.
		return new File(System.getProperty("dormerix.progress",
				System.getProperty("user.home") + File.separator + ".dormerix-progress"));
	}

	public static void saveProgress() {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(progressFile()))) {
			// Ints are boxed to Integer and arrays are stored as they are, so load can cast each
			// slot back.
			out.writeObject(new Object[] { GameData.cash, GameData.carsBought, GameData.totalDistance,
					GameData.racesPlayed, GameData.bestTime, GameData.carOwned, GameData.classUnlocked,
					GameData.careerWins, GameData.tournamentWins, AchievementManager.unlocked });
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static boolean loadProgress() {
		// A missing file means a new player; the caller then resets GameData.
		if (!progressFile().exists()) {
			return false;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(progressFile()))) {
			Object[] saved = (Object[]) in.readObject();
			GameData.cash = (Integer) saved[0];
			GameData.carsBought = (Integer) saved[1];
			GameData.totalDistance = (Integer) saved[2];
			GameData.racesPlayed = (Integer) saved[3];
			GameData.bestTime = (Integer) saved[4];
			GameData.carOwned = (boolean[]) saved[5];
			GameData.classUnlocked = (boolean[]) saved[6];
			GameData.careerWins = (int[]) saved[7];
			GameData.tournamentWins = (int[]) saved[8];
			// Loaded arrays replace the current ones and keep their saved lengths.
			AchievementManager.unlocked = (boolean[]) saved[9];
			return true;
		} catch (IOException | ClassNotFoundException e) {
			// An unreadable file throws unchecked instead of returning false, so no defaults are
			// applied.
			throw new IllegalStateException(e);
		}
	}
}
