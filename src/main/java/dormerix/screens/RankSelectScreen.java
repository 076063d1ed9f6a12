/*
 * Lets the player pick one of three regulation ranks for the current car class before a race. The
 * selected index drives both the highlight on the three rank buttons and the displayed prize
 * through updateSelection. paint reads the same index to fill up to four difficulty bars from the
 * class's opponent table. The selection changes by tapping a rank button or by the arrow buttons,
 * which wrap around through selectNext and selectPrevious. Confirm stores the rank and its
 * opponent and opens the help screen, while back returns to level selection.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.car.GameData;
import dormerix.car.PlayerProgress;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;
import dormerix.ui.RankButton;
import dormerix.ui.ScreenManager;
import dormerix.ui.TextBox;
import dormerix.ui.ToggleButton;

public final class RankSelectScreen extends MenuScreen {

	/**
	 * Index 0 to 2 into the regulation tables and rank buttons 102 to 104; every change must be
	 * followed by updateSelection so bonus and the highlights stay in step.
	 */
	private int selectedIndex = 0;

	private int listY;
	private Image emptyBarImage;
	private int bonus;
	private Image filledBarImage;
	private TextBox descriptionBox;

	public final void init() {

	}

	public RankSelectScreen() {
		super();
		Image rank1Image = ImageLoader.load("/rank1.png");
		emptyBarImage = ImageLoader.load("/dificulty_bar.png");
		filledBarImage = ImageLoader.load("/dificulty_bar_a.png");
		bonus = 0;
		int raceIndex = Math.min(GameData.tournamentWins[PlayerProgress.carClass], GameData.tournamentRaceCount - 1);
		if (PlayerProgress.carClass == 0) {
			bonus = GameData.tournamentPrizesClass1[raceIndex];
		} else if (PlayerProgress.carClass == 1) {
			bonus = GameData.tournamentPrizesClass2[raceIndex];
		} else if (PlayerProgress.carClass == 2) {
			bonus = GameData.tournamentPrizesClass3[raceIndex];
		}
		int hintTop = GameConfig.screenHeight / 2 - 4 * GameConfig.font.getHeight();
		int hintBottom = hintTop + 5 * GameConfig.font.getHeight();

		descriptionBox = new TextBox();
		int margin = GameConfig.screenWidth / 15;
		// The box spans from 20 above hintTop down to hintBottom, five font heights plus 20 tall.
		// With a 320-pixel-high screen and a 16-pixel font, hintTop is 96, so the box covers y 76
		// to 176.
		descriptionBox.setArea(false, margin, hintTop - 20, GameConfig.screenWidth - 2 * margin,
				hintBottom - hintTop + 20);
		descriptionBox.setText(GameConfig.texts.getText(MainMenuScreen.language, "TID_REGULATION_DESC"));
		listY = GameConfig.screenHeight - DisplayConfig.leftSoftkeyImage.getHeight() - 3 * GameConfig.font.getHeight();
		int gap = GameConfig.screenWidth / 15;
		// The first button starts one gap and one and a half image widths left of centre, so the
		// middle button is centred. With a 240-pixel-wide screen and 60-pixel images, the gap is
		// 16 and the buttons start at x 14, 90 and 166. All three are spaced by rank1's width, so
		// the other rank images must have the same width.
		int curLeft = GameConfig.screenWidth / 2 - rank1Image.getWidth() / 2 - gap
				- rank1Image.getWidth();
		// The buttons sit one font height below the description box, less 10 pixels.
		int curTop = descriptionBox.top + descriptionBox.height + GameConfig.font.getHeight() - 10;
		RankButton rank1Button = new RankButton(curLeft,
				curTop, "/rank1.png", "/rank1_s.png", "/rank1.png", 102);
		rank1Button.setListener(this);
		add(rank1Button);
		curLeft += rank1Image.getWidth() + gap;
		RankButton rank2Button = new RankButton(curLeft,
				curTop, "/rank2.png", "/rank2_s.png", "/rank2.png", 103);
		rank2Button.setListener(this);
		add(rank2Button);
		curLeft += rank1Image.getWidth() + gap;
		RankButton rank3Button = new RankButton(curLeft,
				curTop, "/rank3.png", "/rank3_s.png", "/rank3.png", 104);
		rank3Button.setListener(this);
		add(rank3Button);
		// Runs once here so the first rank starts highlighted and bonus holds its regulation prize
		// before the first paint.
		updateSelection();
		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.rightSoftkeyImage, DisplayConfig.leftArrowImage,
				DisplayConfig.rightArrowImage);
	}

	private void updateSelection() {
		// Bonus stays 0 for a car class outside 0 to 2.
		bonus = 0;
		if (PlayerProgress.carClass == 0) {
			bonus = GameData.regulationPrizesClass1[selectedIndex];
		} else if (PlayerProgress.carClass == 1) {
			bonus = GameData.regulationPrizesClass2[selectedIndex];
		} else if (PlayerProgress.carClass == 2) {
			bonus = GameData.regulationPrizesClass3[selectedIndex];
		}
		getButton(102).setSelected(selectedIndex == 0);
		getButton(103).setSelected(selectedIndex == 1);
		getButton(104).setSelected(selectedIndex == 2);
	}

	public final void scroll(final int offset) {
		// Forwards the offset to the description box so its text scrolls along with the screen.
		scrollOffset += offset;
		descriptionBox.scroll(offset);
	}

	public final void paint() {
		int yPos = GameConfig.screenHeight / 10;
		TextRenderer.drawString(GameConfig.texts.getText(MainMenuScreen.language,
				"TID_REGULATION"), GameConfig.screenWidth / 2, yPos, 3, 0);
		descriptionBox.paint();
		// regulationOpponentsClass1 serves class 0 and any class value other than 1 or 2.
		int level = GameData.regulationOpponentsClass1[selectedIndex];
		if (PlayerProgress.carClass == 1) {
			level = GameData.regulationOpponentsClass2[selectedIndex];
		} else if (PlayerProgress.carClass == 2) {
			level = GameData.regulationOpponentsClass3[selectedIndex];
		}
		yPos = listY;

		// Four difficulty bars, the first (level + 1) of them filled
		int gapImage = filledBarImage.getWidth() / 8;
		// The four bars are centred as a group, with the left edge two bar widths and one and a
		// half gaps left of centre. With 32-pixel bars the gap is 4, so on a 240-pixel-wide screen
		// the bars start at x 50, 86, 122 and 158.
		int xInitPos = GameConfig.screenWidth / 2 - gapImage / 2 - filledBarImage.getWidth()
		
		- gapImage - filledBarImage.getWidth();

		// Levels outside 0 to 3 draw no bars at all.
		if (level == 0) {
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics.drawImage(emptyBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics
					.drawImage(emptyBarImage, xInitPos, yPos + GameConfig.font.getHeight(), 20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics
					.drawImage(emptyBarImage, xInitPos, yPos + GameConfig.font.getHeight(), 20);
		} else if (level == 1) {
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics
					.drawImage(emptyBarImage, xInitPos, yPos + GameConfig.font.getHeight(), 20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics
					.drawImage(emptyBarImage, xInitPos, yPos + GameConfig.font.getHeight(), 20);
		} else if (level == 2) {
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics
					.drawImage(emptyBarImage, xInitPos, yPos + GameConfig.font.getHeight(), 20);
		} else if (level == 3) {
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
			xInitPos = xInitPos + (filledBarImage.getWidth() + gapImage);
			Graphics.drawImage(filledBarImage, xInitPos, yPos + GameConfig.font.getHeight(),
					20);
		}

		// The selected rank's prize is drawn at the height where the softkey image begins.
		yPos = GameConfig.screenHeight - DisplayConfig.leftSoftkeyImage.getHeight();
		String str = GameConfig.font.formatText("" + bonus + " $");
		TextRenderer.drawString(str, GameConfig.screenWidth / 2, yPos, 3, 0);

	}

	/**
	 * Back always opens a new level selection screen and reports the key as handled.
	 */
	public final boolean onBack() {
		ScreenManager.setScreen(new LevelSelectScreen());
		return true;
	}

	public final boolean onConfirm() {
		// The rank is stored regardless of class, but a car class outside 0 to 2 leaves
		// opponentIndex unchanged.
		PlayerProgress.regulationRank = selectedIndex;

		if (PlayerProgress.carClass == 0) {
			PlayerProgress.opponentIndex = GameData.regulationOpponentsClass1[selectedIndex];
		} else if (PlayerProgress.carClass == 1) {
			PlayerProgress.opponentIndex = GameData.regulationOpponentsClass2[selectedIndex];
		}
		if (PlayerProgress.carClass == 2) {
			PlayerProgress.opponentIndex = GameData.regulationOpponentsClass3[selectedIndex];
		}
		ScreenManager.setScreen(new HelpScreen());
		return true;
	}

	public final boolean activateLeftButton() {
		ToggleButton button = getButton(100);
		// Returns false when no button with id 100 is registered, so the caller can treat the key
		// as unhandled.
		if (button != null) {
			button.setPressed(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean activateRightButton() {
		ToggleButton button = getButton(101);
		if (button != null) {
			button.setPressed(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean onButton(int id, boolean pressed) {
		// When the parent screen handles the event, the rank buttons update the selection. The
		// arrows are acted on only for release events the parent did not handle, and only after
		// all buttons are released.
		if (super.onButton(id, pressed)) {
			if (id == 102) {
				selectedIndex = 0;
				updateSelection();
			} else if (id == 103) {
				selectedIndex = 1;
				updateSelection();
			} else if (id == 104) {
				selectedIndex = 2;
				updateSelection();
			}
			return true;
		} else if (!pressed) {
			releaseButtons();
			// Buttons 100 and 101 are the left and right arrows
			if (id == 100) {
				selectPrevious();
				return true;
			} else if (id == 101) {
				selectNext();
				return true;
			}
		}

		return false;
	}

	/**
	 * Wraps from 2 back to 0 and returns false to the caller in every case.
	 */
	public final boolean selectNext() {
		selectedIndex++;
		if (selectedIndex > 2) {
			selectedIndex = 0;
		}
		updateSelection();
		return false;
	}

	/**
	 * Wraps from 0 back to 2 and also returns false.
	 */
	public final boolean selectPrevious() {
		selectedIndex--;
		if (selectedIndex < 0) {
			selectedIndex = 2;
		}
		updateSelection();
		return false;
	}

	public final boolean onAction() {
		return onConfirm();
	}
}
