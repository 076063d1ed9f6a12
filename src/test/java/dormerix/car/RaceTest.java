/*
 * End-to-end race tests that walk the menus into a RaceScreen and then feed it scripted key
 * presses in 30 ms ticks until it hands over to the result screen. They check lap times, gears,
 * launch and shift ratings, prize cash, career and tournament counters, class unlocks and a save
 * and load round trip. Each test starts from GameData.reset() and a fresh off-screen Graphics
 * context, so drawing works without a window. Cash is checked as the gain over 6000, the amount
 * the reset game holds.
 */
package dormerix.car;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.engine.GameConfig;
import dormerix.graphics.Graphics;
import dormerix.screens.BattleScreen;
import dormerix.screens.HelpScreen;
import dormerix.screens.LevelSelectScreen;
import dormerix.screens.MenuScreen;
import dormerix.screens.NextRaceScreen;
import dormerix.screens.RaceResultScreen;
import dormerix.screens.RankSelectScreen;
import dormerix.screens.RecordScreen;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RaceTest {
	@BeforeEach
	void newGame() {
		GameData.reset();
		Graphics.context = new BufferedImage(GameConfig.screenWidth, GameConfig.screenHeight,
				BufferedImage.TYPE_INT_RGB).createGraphics();
	}

	/**
	 * Draws the screen on every lookup, so each step also runs that screen's painting code.
	 */
	private static MenuScreen current() {
		MenuScreen screen = ScreenManager.getCurrentScreen();
		screen.draw();
		return screen;
	}

	/**
	 * One VK_UP then mode+1 VK_DOWN presses pick the mode. Mode 2 passes a rank screen (one step
	 * right), mode 1 a battle screen, and every mode then a help screen before the race.
	 */
	private static RaceScreen chooseMode(int mode) {
		LevelSelectScreen levels = new LevelSelectScreen();
		ScreenManager.setScreen(levels);
		levels.keyPressed(KeyEvent.VK_UP);
		for (int i = 0; i < mode + 1; i++) {
			levels.keyPressed(KeyEvent.VK_DOWN);
		}
		levels.keyPressed(KeyEvent.VK_ENTER);
		if (mode == 2) {
			RankSelectScreen ranks = assertInstanceOf(RankSelectScreen.class, current());
			ranks.keyReleased(KeyEvent.VK_RIGHT);
			ranks.keyPressed(KeyEvent.VK_ENTER);
		} else if (mode == 1) {
			assertInstanceOf(BattleScreen.class, current()).keyPressed(KeyEvent.VK_ENTER);
		}
		assertInstanceOf(HelpScreen.class, current()).keyPressed(KeyEvent.VK_ENTER);
		return assertInstanceOf(RaceScreen.class, current());
	}

	/**
	 * launchRpm is the rev level held during the 3000 ms countdown. shiftRevs is the fraction of
	 * maxRpm at which to shift, with 0 meaning never. lateMillis delays each shift past that
	 * point, and nitro presses N at 6000 ms.
	 */
	private static RaceResultScreen race(RaceScreen race, int launchRpm, float shiftRevs, int lateMillis,
			boolean nitro) {
		Car player = PlayerProgress.playerTimer;
		int waited = 0;
		// Stops as soon as update replaces the race with another screen.
		for (int time = 0; ScreenManager.getCurrentScreen() == race; time += 30) {
			if (time < 3000) {
				if (player.getEngineSpeed() < launchRpm) {
					race.keyPressed(KeyEvent.VK_UP);
				} else {
					race.keyReleased(KeyEvent.VK_UP);
				}
			} else if (shiftRevs > 0 && player.simulator.engine.rpm >= shiftRevs * player.simulator.engine.maxRpm) {
				// With lateMillis 0 the shift comes on the first tick over the threshold; with 600
				// it comes on the 21st, when waited reaches 630.
				waited += 30;
				if (waited > lateMillis) {
					// RaceScreen passes VK_SPACE on to MenuScreen.keyPressed.
					race.keyPressed(KeyEvent.VK_SPACE);
					waited = 0;
				}
			}
			if (nitro && time == 6000) {
				race.keyPressed(KeyEvent.VK_N);
			}
			race.update(30);
			current();
		}
		return assertInstanceOf(RaceResultScreen.class, current());
	}

	@Test
	void wellDrivenStartingCarBeatsTheEasiestOpponent() {
		RaceScreen screen = chooseMode(0);
		race(screen, 4400, 0.92F, 0, true);
		Car player = PlayerProgress.playerTimer;
		Car opponent = PlayerProgress.opponentTimer;
		assertTrue(player.getElapsedTime() < opponent.getElapsedTime());
		assertTrue(player.getElapsedTime() > 10000 && opponent.getElapsedTime() < 20000);
		assertEquals(5, player.getGear());
		assertEquals(1, PlayerProgress.perfectStarts);
		assertEquals(4, PlayerProgress.perfectShifts);
		assertEquals(4, PlayerProgress.shiftCount);
		assertTrue(PlayerProgress.won);
		assertEquals(0, player.activateBoost());
		assertEquals(1, GameData.careerWins[0]);
		assertEquals(GameData.careerPrizesClass1[0] + GameData.perfectStartBonus + 4 * GameData.perfectShiftBonus,
				GameData.cash - 6000);
	}

	@Test
	void playersWhoNeverShiftOrShiftLateLose() {
		// Never shifting leaves the car in first gear and loses; the loser still gets a tenth of
		// the prize plus the start bonus.
		race(chooseMode(0), 4400, 0F, 0, false);
		assertTrue(PlayerProgress.playerTimer.getElapsedTime() > PlayerProgress.opponentTimer.getElapsedTime());
		assertEquals(1, PlayerProgress.playerTimer.getGear());
		assertEquals(GameData.careerPrizesClass1[0] / 10 + GameData.perfectStartBonus, GameData.cash - 6000);

		// A second race against opponent 3, built directly, shifting at full revs 600 ms late
		// earns no rated shift, and both races count as played.
		PlayerProgress.carClass = 0;
		PlayerProgress.opponentIndex = 3;
		RaceScreen screen = new RaceScreen();
		ScreenManager.setScreen(screen);
		race(screen, 4400, 1F, 600, false);
		assertTrue(PlayerProgress.playerTimer.getElapsedTime() > PlayerProgress.opponentTimer.getElapsedTime());
		assertEquals(0, PlayerProgress.perfectShifts + PlayerProgress.goodShifts);
		assertEquals(2, GameData.racesPlayed);
	}

	@Test
	void launchIsJudgedByTheRevsAtGo() {
		// Each row pairs the rpm at the moment of reset with the expected launch speed; only the
		// two rows expecting 6 count as a perfect start.
		int[][] bands = { { 2500, 2 }, { 3500, 3 }, { 4000, 6 }, { 5400, 6 }, { 6000, 2 }, { 7000, 1 } };
		for (int[] band : bands) {
			PlayerProgress.perfectStarts = 0;
			Car car = new Car();
			car.setUp(0, 0F, 0F, false);
			car.simulator.engine.rpm = band[0];
			car.reset();
			assertEquals(band[1], car.getSpeed(), "launch at " + band[0]);
			assertEquals(band[1] == 6 ? 1 : 0, PlayerProgress.perfectStarts);
		}
	}

	@Test
	void shiftsNearTheTopOfTheRevsAreRated() {
		// Rows are {rpm, perfect, good}: 7400 rates perfect, 6600 good, and 5000 and 8000 earn
		// nothing, while every shift drops the revs.
		float[][] shifts = { { 7400, 1, 0 }, { 6600, 0, 1 }, { 5000, 0, 0 }, { 8000, 0, 0 } };
		for (float[] shift : shifts) {
			PlayerProgress.perfectShifts = 0;
			PlayerProgress.goodShifts = 0;
			Car car = new Car();
			car.setUp(0, 0F, 0F, false);
			car.reset();
			car.simulator.engine.rpm = shift[0];
			car.shiftUp();
			assertEquals(2, car.getGear());
			assertTrue(car.getEngineSpeed() < shift[0]);
			assertEquals(shift[1], PlayerProgress.perfectShifts);
			assertEquals(shift[2], PlayerProgress.goodShifts);
		}
		PlayerProgress.shiftCount = 0;
		// A car set up with the last argument true, as the opponent is, shifts without adding to
		// shiftCount.
		Car opponent = new Car();
		opponent.setUp(0, 0F, 0F, true);
		opponent.reset();
		opponent.shiftUp();
		opponent.simulator.engine.rpm = 7600;
		opponent.update(30);
		assertEquals(2, opponent.getGear());
		assertEquals(0, PlayerProgress.shiftCount);
	}

	@Test
	void tournamentWinPaysThePriceTheBattleScreenShowed() {
		GameData.tournamentWins[0] = 1;
		RaceScreen screen = chooseMode(1);
		assertEquals(1, PlayerProgress.currentLevel);
		// The price is read before the race, so the test checks that the payout matches what the
		// battle screen offered.
		int price = GameData.priceEasy[GameData.difficultyIndex[PlayerProgress.difficulty]];
		race(screen, 4400, 0.92F, 0, true);
		assertEquals(price + GameData.perfectStartBonus + 4 * GameData.perfectShiftBonus, GameData.cash - 6000);
		assertEquals(2, GameData.tournamentWins[0]);
	}

	@Test
	void regulationRankSetsOpponentAndPrize() {
		RaceScreen screen = chooseMode(2);
		assertEquals(1, PlayerProgress.regulationRank);
		assertEquals(GameData.regulationOpponentsClass1[1], PlayerProgress.opponentIndex);
		// Shifting at 84% rates every shift good rather than perfect, and this race is lost
		// against the rank-1 opponent.
		race(screen, 4400, 0.84F, 0, false);
		assertFalse(PlayerProgress.won);
		int prize = GameData.regulationPrizesClass1[1];
		assertEquals(prize / 10 + GameData.perfectStartBonus + 4 * GameData.goodShiftBonus, GameData.cash - 6000);
	}

	@Test
	void enoughCareerWinsUnlockTheNextClass() {
		// One win short of the unlock, so this race's win must unlock class 1; car 3 is marked as
		// owned beforehand.
		GameData.careerWins[0] = GameData.winsToUnlockClass - 1;
		GameData.carOwned[3] = true;
		race(chooseMode(0), 4400, 0.92F, 0, true);
		assertTrue(GameData.classUnlocked[1]);
		// After the result, Enter leads through the record screen to the next-race screen.
		current().keyPressed(KeyEvent.VK_ENTER);
		assertInstanceOf(RecordScreen.class, current()).keyPressed(KeyEvent.VK_ENTER);
		assertInstanceOf(NextRaceScreen.class, current());

		int best = GameData.bestTime;
		// Save, reset and load must keep best time, race count and distance.
		MainMenuScreen.saveProgress();
		GameData.reset();
		MainMenuScreen.loadProgress();
		assertEquals(best, GameData.bestTime);
		assertEquals(1, GameData.racesPlayed);
		assertEquals(250, GameData.totalDistance);
	}
}
