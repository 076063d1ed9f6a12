/*
 * Settles a finished race and shows its result. The constructor updates global statistics,
 * achievements, win counts and money, then builds every display string, so each new instance
 * records one race. The prize comes from a table chosen by race mode and car class, with a tenth
 * paid for a loss, plus bonuses for perfect starts and shifts. paint only draws the stored
 * strings, and confirm moves to a record screen or a next-race screen, depending on a flag set
 * during construction.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.car.AchievementManager;
import dormerix.car.GameData;
import dormerix.car.PlayerProgress;
import dormerix.graphics.ImageLoader;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;

public final class RaceResultScreen extends MenuScreen {

	private String playerLabel;
	private String playerTime;
	private String opponentLabel;
	private String opponentTime;
	private String prizeLabel;
	private String prizeAmount;
	private String perfectStartLabel;
	private String perfectStartAmount;
	private String perfectShiftsLabel;
	private String perfectShiftsAmount;
	private String goodShiftsLabel;
	private String goodShiftsAmount;
	private String totalAmount;

	/**
	 * Set only for a strict career win once the class's career wins have reached the unlock
	 * threshold; it makes onConfirm open RecordScreen instead of NextRaceScreen.
	 */
	private boolean newRecord = false;

	public final void init() {
	}

	public RaceResultScreen() {
		super();
		ImageLoader.clearCache();
		DisplayConfig.backgroundImage = ImageLoader.load("/menu_bg.png");
		backgroundVisible = true;
		// Each result adds 250 to the total distance, so starting from 0 it takes 400 results to
		// reach the 100000 needed for achievement 17.
		GameData.totalDistance += 250;

		GameData.racesPlayed++;

		if (GameData.totalDistance >= 100000) {
			AchievementManager.unlock(17);
		}
		if (GameData.racesPlayed >= 100) {
			AchievementManager.unlock(16);
		}

		// Achievement 4 needs every shift to be perfect and at least one perfect start; a race
		// with no shifts also passes the equality if a perfect start was made.
		if (PlayerProgress.shiftCount == PlayerProgress.perfectShifts
				&& PlayerProgress.perfectStarts > 0) {
			AchievementManager.unlock(4);
		}

		int index = PlayerProgress.opponentIndex;
		int playerMs = PlayerProgress.playerTimer.getElapsedTime();
		int opponentMs = PlayerProgress.opponentTimer.getElapsedTime();
		int prize;
		// A tie, where playerMs equals opponentMs, counts as a win in all three modes. Tournament
		// mode indexes by tournamentRaceIndex, mode 0 uses the career tables indexed by
		// careerRaceIndex, and any other mode indexes by regulationRank. Car classes 0 and 1 pick
		// their own tables, and every other class value uses the third.
		if (PlayerProgress.raceMode == GameData.tournamentMode) {
			if (playerMs <= opponentMs) 
			{
				if (PlayerProgress.carClass == 0) {
					prize = GameData.tournamentPrizesClass1[PlayerProgress.tournamentRaceIndex];
				} else if (PlayerProgress.carClass == 1) {
					prize = GameData.tournamentPrizesClass2[PlayerProgress.tournamentRaceIndex];
				} else {
					prize = GameData.tournamentPrizesClass3[PlayerProgress.tournamentRaceIndex];
				}
				GameData.tournamentWins[PlayerProgress.carClass]++;
			} 
			else 
			{
				// A loss pays a tenth of the win prize using integer division, so 1500 gives 150
				// and anything under 10 gives 0.
				if (PlayerProgress.carClass == 0) {
					prize = GameData.tournamentPrizesClass1[PlayerProgress.tournamentRaceIndex] / 10;
				} else if (PlayerProgress.carClass == 1) {
					prize = GameData.tournamentPrizesClass2[PlayerProgress.tournamentRaceIndex] / 10;
				} else {
					prize = GameData.tournamentPrizesClass3[PlayerProgress.tournamentRaceIndex] / 10;
				}
			}
		} else if (PlayerProgress.raceMode == 0) 
		{
			if (playerMs <= opponentMs) 
			{
				if (PlayerProgress.carClass == 0) 
				{
					prize = GameData.careerPrizesClass1[PlayerProgress.careerRaceIndex];
				} 
				else if (PlayerProgress.carClass == 1) 
				{
					prize = GameData.careerPrizesClass2[PlayerProgress.careerRaceIndex];
				} 
				else 
				{
					prize = GameData.careerPrizesClass3[PlayerProgress.careerRaceIndex];
				}
				GameData.careerWins[PlayerProgress.carClass]++;
				// Reaching winsToUnlockClass career wins in class 0 or 1 unlocks the next class;
				// class 2 has no higher class to unlock.
				if (GameData.careerWins[PlayerProgress.carClass] >= GameData.winsToUnlockClass
						&& PlayerProgress.carClass < 2) 
				{
					GameData.classUnlocked[PlayerProgress.carClass + 1] = true;
				}
			} 
			else 
			{
				if (PlayerProgress.carClass == 0) {
					prize = GameData.careerPrizesClass1[PlayerProgress.careerRaceIndex] / 10;
				} else if (PlayerProgress.carClass == 1) {
					prize = GameData.careerPrizesClass2[PlayerProgress.careerRaceIndex] / 10;
				} else {
					prize = GameData.careerPrizesClass3[PlayerProgress.careerRaceIndex] / 10;
				}
			}
		} else {
			if (playerMs <= opponentMs) {
				if (PlayerProgress.carClass == 0) {
					prize = GameData.regulationPrizesClass1[PlayerProgress.regulationRank];
				} else if (PlayerProgress.carClass == 1) {
					prize = GameData.regulationPrizesClass2[PlayerProgress.regulationRank];
				} else {
					prize = GameData.regulationPrizesClass3[PlayerProgress.regulationRank];
				}
			} else {
				if (PlayerProgress.carClass == 0) {
					prize = GameData.regulationPrizesClass1[PlayerProgress.regulationRank] / 10;
				} else if (PlayerProgress.carClass == 1) {
					prize = GameData.regulationPrizesClass2[PlayerProgress.regulationRank] / 10;
				} else {
					prize = GameData.regulationPrizesClass3[PlayerProgress.regulationRank] / 10;
				}
			}
		}

		// Each bonus is a count times a fixed rate, added to the race prize. For example, a prize
		// of 1000 with one perfect start at 100, three perfect shifts at 50 and two good shifts at
		// 20 pays 1000 + 100 + 150 + 40 = 1290.
		int perfectStartPrize = PlayerProgress.perfectStarts
				* GameData.perfectStartBonus;
		int perfectShiftsPrize = PlayerProgress.perfectShifts
				* GameData.perfectShiftBonus;
		int goodShiftsPrize = PlayerProgress.goodShifts * GameData.goodShiftBonus;
		int totalPrize = prize + perfectStartPrize + perfectShiftsPrize
				+ goodShiftsPrize;
		GameData.addMoney(totalPrize);

		// The winner is listed first
		int playerMillis = playerMs % 1000;
		int opponentMillis = opponentMs % 1000;
		if (playerMs <= opponentMs) {
			playerLabel = GameConfig.texts.getText(MainMenuScreen.language,
					"TID_YOU");

			// Milliseconds are zero-padded to three digits: 12005 ms shows as 12.005 s, 12045 ms
			// as 12.045 s and 12345 ms as 12.345 s.
			if (playerMillis < 10) {
				playerTime = GameConfig.font.formatText("" + playerMs / 1000 + ".00" + playerMillis + " s");
			} else if (playerMillis < 100) {
				playerTime = GameConfig.font.formatText("" + playerMs / 1000 + ".0" + playerMillis + " s");
			} else {
				playerTime = GameConfig.font.formatText("" + playerMs / 1000 + "." + playerMillis + " s");
			}

			// A negative bestTime means none has been stored yet, so the first result always sets
			// it; after that it is replaced whenever playerMs is not above it.
			if (GameData.bestTime < 0 || playerMs <= GameData.bestTime) {
				GameConfig.texts.getText(MainMenuScreen.language,
						"TID_NEW_BEST_TIME");
				GameData.bestTime = playerMs;
			}

			opponentLabel = GameConfig.texts.getText(MainMenuScreen.language,
					GameData.getOpponent(index).nameTextId);

			if (opponentMillis < 10) {
				opponentTime = GameConfig.font.formatText("" + opponentMs / 1000 + ".00" + opponentMillis + " s");
			} else if (opponentMillis < 100) {
				opponentTime = GameConfig.font.formatText("" + opponentMs / 1000 + ".0" + opponentMillis + " s");
			} else {
				opponentTime = GameConfig.font.formatText("" + opponentMs / 1000 + "." + opponentMillis + " s");
			}
		} else {
			// When the opponent is faster, the player strings hold the opponent's name and time
			// and the opponent strings hold the player's, so the top row drawn by paint always
			// shows the winner.
			opponentLabel = GameConfig.texts.getText(MainMenuScreen.language,
					"TID_YOU");

			if (opponentMillis < 10) {
				playerTime = GameConfig.font.formatText("" + opponentMs / 1000 + ".00" + opponentMillis + " s");
			} else if (opponentMillis < 100) {
				playerTime = GameConfig.font.formatText("" + opponentMs / 1000 + ".0" + opponentMillis + " s");
			} else {
				playerTime = GameConfig.font.formatText("" + opponentMs / 1000 + "." + opponentMillis + " s");
			}

			if (GameData.bestTime < 0 || playerMs <= GameData.bestTime) {
				GameConfig.texts.getText(MainMenuScreen.language,
						"TID_NEW_BEST_TIME");
				GameData.bestTime = playerMs;
			}

			playerLabel = GameConfig.texts.getText(MainMenuScreen.language,
					GameData.getOpponent(index).nameTextId);

			if (playerMillis < 10) {
				opponentTime = GameConfig.font.formatText("" + playerMs / 1000 + ".00" + playerMillis + " s");
			} else if (playerMillis < 100) {
				opponentTime = GameConfig.font.formatText("" + playerMs / 1000 + ".0" + playerMillis + " s");
			} else {
				opponentTime = GameConfig.font.formatText("" + playerMs / 1000 + "." + playerMillis + " s");
			}
		}

		prizeLabel = GameConfig.texts.getText(MainMenuScreen.language, "TID_RACE_PRIZE");
		prizeAmount = GameConfig.font.formatText("" + prize + " $");

		perfectStartLabel = GameConfig.texts.getText(
				MainMenuScreen.language, "TID_PERFECT_START");
		perfectStartAmount = GameConfig.font.formatText("" + perfectStartPrize + " $");

		perfectShiftsLabel = GameConfig.texts.getText(
				MainMenuScreen.language, "TID_PERFECT_SHIFTS");
		perfectShiftsAmount = GameConfig.font.formatText("" + perfectShiftsPrize + " $");

		goodShiftsLabel = GameConfig.texts.getText(
				MainMenuScreen.language, "TID_GOOD_SHIFTS");
		goodShiftsAmount = GameConfig.font.formatText("" + goodShiftsPrize + " $");
		totalAmount = GameConfig.font.formatText("" + totalPrize + " $");
		// This uses a strict comparison, so a tie pays the win prize and counts the career win but
		// never leads to the record screen.
		if (PlayerProgress.raceMode == 0 && playerMs < opponentMs
				&& GameData.careerWins[PlayerProgress.carClass] >= GameData.winsToUnlockClass) {
			newRecord = true;
		}

		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.rightSoftkeyImage, null,
				null);
	}

	public final void scroll(final int i) {
		// This only moves the shared scroll offset; paint here draws at fixed positions and does
		// not read it.
		scrollOffset += i;
	}

	public final void paint() {
		// The name-and-time block is centred at half the screen width and starts three font
		// heights down, with each time one font height below its name.
		int space = 3 * GameConfig.font.getHeight();
		int yPos = space;
		int xPos = GameConfig.screenWidth / 2;

		TextRenderer.drawString(playerLabel, xPos, yPos - 17 - 4, 17, 0);
		yPos += GameConfig.font.getHeight();
		TextRenderer.drawString(playerTime, xPos, yPos - 17 - 4, 17, 0);
		yPos += 2 * GameConfig.font.getHeight();
		TextRenderer.drawString(opponentLabel, xPos, yPos - 17 - 17, 17, 0);
		yPos += GameConfig.font.getHeight();
		TextRenderer.drawString(opponentTime, xPos, yPos - 17 - 17, 17, 0);
		xPos = GameConfig.screenWidth / 15;
		// The prize block is placed upward from the softkey image. Its five rows, two line gaps
		// apart, start ten line gaps above that image, so the unlabelled total ends up two line
		// gaps above it.
		yPos = GameConfig.screenHeight - DisplayConfig.leftSoftkeyImage.getHeight() - 10
				* GameConfig.font.getLineGap();
		TextRenderer.drawString(prizeLabel, xPos, yPos, 17 + 3, 0);
		// Amounts are drawn at the mirror of the label margin, screenWidth / 15 in from the right
		// edge.
		TextRenderer.drawString(prizeAmount, GameConfig.screenWidth - xPos, yPos, 17 + 7, 0);
		yPos += 2 * GameConfig.font.getLineGap();
		TextRenderer.drawString(perfectStartLabel, xPos, yPos, 17 + 3, 0);
		TextRenderer.drawString(perfectStartAmount, GameConfig.screenWidth - xPos, yPos,
				17 + 7, 0);
		yPos += 2 * GameConfig.font.getLineGap();
		TextRenderer.drawString(perfectShiftsLabel, xPos, yPos, 17 + 3, 0);
		TextRenderer.drawString(perfectShiftsAmount, GameConfig.screenWidth - xPos, yPos,
				17 + 7, 0);
		yPos += 2 * GameConfig.font.getLineGap();
		TextRenderer.drawString(goodShiftsLabel, xPos, yPos, 17 + 3, 0);
		TextRenderer.drawString(goodShiftsAmount, GameConfig.screenWidth - xPos, yPos,
				17 + 7, 0);
		yPos += 2 * GameConfig.font.getLineGap();
		TextRenderer.drawString(totalAmount, GameConfig.screenWidth - xPos, yPos,
				17 + 7, 0);
	}

	public final boolean onBack() {
		return false;
	}

	public final boolean onConfirm() {
		// This is set before switching on either path, so both following screens see the same menu
		// state.
		GameConfig.nextMenuState = 3;
		if (newRecord) {
			ScreenManager.setScreen(new RecordScreen());
		} else {
			ScreenManager.setScreen(new NextRaceScreen());
		}
		return true;
	}

	public final boolean onAction() {
		return onConfirm();
	}
}
