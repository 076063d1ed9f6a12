/*
 * Tracks eighteen one-time achievements and shows each one's localized message as a timed pop-up
 * the first time it unlocks.
 */
package dormerix.car;

import dormerix.engine.GameConfig;
import dormerix.system.MainMenuScreen;

public final class AchievementManager {
	public static boolean[] unlocked = new boolean[18];

	public static void unlock(int id) {
		// An id that is already set returns quietly, so the message appears once until reset or a
		// load replaces the array.
		if (!unlocked[id]) {
			unlocked[id] = true;
			EffectPlayer.show(GameConfig.texts.getText(MainMenuScreen.language, "TID_ACHIEVEMENT_" + id), 2500,
					GameConfig.screenWidth / 2, GameConfig.screenHeight / 5);
		}
	}

	public static void reset() {
		unlocked = new boolean[18];
	}
}
