/*
 * Shows the briefing for the next gang battle: a title, the level number out of the level count, a
 * per-level icon, a scrollable description, a row of four difficulty bars and a price. The
 * constructor reads PlayerProgress and GameData once to load images, pick the price and lay out
 * the description box. paint then draws from those fields, plus the star rating it looks up on
 * every frame. Back returns to LevelSelectScreen, and confirm or action moves on to HelpScreen.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.ui.ScreenManager;
import dormerix.ui.TextBox;
import dormerix.car.GameData;
import dormerix.car.PlayerProgress;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;

public final class BattleScreen extends MenuScreen {
	private Image battleIcon;
	private Image barEmpty;
	private Image barFilled;
	private TextBox descriptionBox;
	/**
	 * Reference height for the bar row; paint draws the bars at barsY + 26 + line height - 4.
	 */
	private int barsY;
	/**
	 * Price for the chosen difficulty, fixed when the screen is built; it stays 0 when difficulty
	 * is not 0, 1 or 2.
	 */
	private int price;

	public final void init() {
	}

	public BattleScreen() {
		super();
		this.battleIcon = ImageLoader
				.load("/gang_battle_icon_" + (PlayerProgress.currentLevel + 1) + ".png");
		this.barEmpty = ImageLoader.load("/dificulty_bar.png");
		this.barFilled = ImageLoader.load("/dificulty_bar_a.png");
		price = 0;

		// Each difficulty has its own price table, and all three are indexed through
		// difficultyIndex at the difficulty itself, not at the current level.
		if (PlayerProgress.difficulty == 0) {
			price = GameData.priceEasy[GameData.difficultyIndex[PlayerProgress.difficulty]];
		} else if (PlayerProgress.difficulty == 1) {
			price = GameData.priceMedium[GameData.difficultyIndex[PlayerProgress.difficulty]];
		} else if (PlayerProgress.difficulty == 2) {
			price = GameData.priceHard[GameData.difficultyIndex[PlayerProgress.difficulty]];
		}

		// yOffset adds the top margin, the title line, the counter line, the icon and one more
		// line, in the order paint draws them.
		int yOffset = GameConfig.screenHeight / 10 + GameConfig.font.getLineHeight()
				+ GameConfig.font.getLineHeight() + this.battleIcon.getHeight() + GameConfig.font.getLineHeight();
		int bottomBoundary = GameConfig.screenHeight - DisplayConfig.leftSoftkeyImage.getHeight()
				- 3 * GameConfig.font.getLineHeight();
		this.descriptionBox = new TextBox();
		int horizontalPadding = GameConfig.screenWidth / 15;
		// The box starts 14 pixels above yOffset and its bottom lands at bottomBoundary + 20. For
		// example, yOffset 150 and bottomBoundary 250 give a box from 136 to 270, which stays
		// above the bars that start at bottomBoundary + 22 + line height.
		this.descriptionBox.setArea(false, horizontalPadding, yOffset - 24 + 10,
				GameConfig.screenWidth - horizontalPadding * 2, bottomBoundary - yOffset + 24 + 10);
		this.descriptionBox.setText(GameConfig.texts.getText(MainMenuScreen.language, "TID_BATTLE_DESC"));
		this.barsY = GameConfig.screenHeight - DisplayConfig.leftSoftkeyImage.getHeight()
				- 3 * GameConfig.font.getLineHeight();
		this.setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.leftSoftKeyPressed, DisplayConfig.rightSoftkeyImage,
				DisplayConfig.rightSoftKeyPressed);
	}

	public final void scroll(int pixels) {
		// Forwarding to the box is what moves the description text; paint in this class never
		// reads scrollOffset.
		this.scrollOffset += pixels;
		this.descriptionBox.scroll(pixels);
	}

	public final void paint() {
		int y = GameConfig.screenHeight / 10;
		TextRenderer.drawString(GameConfig.texts.getText(MainMenuScreen.language, "TID_BATTLE_TITLE"),
				GameConfig.screenWidth / 2, y, 3, 0);
		y += GameConfig.font.getLineHeight();
		TextRenderer.drawString(GameConfig.font.formatText((PlayerProgress.currentLevel + 1) + " / " + GameData.levelCount),
				GameConfig.screenWidth / 2, y, 3, 0);
		y += GameConfig.font.getLineHeight();
		Graphics.drawImage(this.battleIcon, GameConfig.screenWidth / 2, y, 17);
		this.descriptionBox.paint();
		// The rating starts from the easy table and is replaced only for difficulty 1 or 2.
		int stars = GameData.starsEasy[PlayerProgress.currentLevel];

		if (PlayerProgress.difficulty == 1) {
			stars = GameData.starsMedium[PlayerProgress.currentLevel];
		} else if (PlayerProgress.difficulty == 2) {
			stars = GameData.starsHard[PlayerProgress.currentLevel];
		}

		// Four difficulty bars, filled up to the level's rating
		y = this.barsY + 26;
		// starX is the left edge that centres four bars and three gaps. With 16-pixel bars on a
		// 240 screen, spacing is 2 and starX is 120 - 1 - 16 - 2 - 16 = 85, giving bars at 85,
		// 103, 121 and 139.
		int spacing = this.barFilled.getWidth() / 8;
		int starX = GameConfig.screenWidth / 2 - spacing / 2 - this.barFilled.getWidth() - spacing
				- this.barFilled.getWidth();

		// The number of filled bars is the rating plus one, so 0 still fills one bar and 3 fills
		// all four; a rating outside 0 to 3 draws no bars.
		if (stars == 0) {
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barEmpty, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barEmpty, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barEmpty, starX, y + GameConfig.font.getLineHeight() - 4, 20);
		} else if (stars == 1) {
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barEmpty, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barEmpty, starX, y + GameConfig.font.getLineHeight() - 4, 20);
		} else if (stars == 2) {
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barEmpty, starX, y + GameConfig.font.getLineHeight() - 4, 20);
		} else if (stars == 3) {
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
			starX += this.barFilled.getWidth() + spacing;
			Graphics.drawImage(this.barFilled, starX, y + GameConfig.font.getLineHeight() - 4, 20);
		}
		
		// The price sits 8 pixels below the top of the softkey strip.
		y = GameConfig.screenHeight - DisplayConfig.leftSoftkeyImage.getHeight() + 8;
		TextRenderer.drawString(GameConfig.font.formatText("" + this.price + " $"), GameConfig.screenWidth / 2, y, 3,
				0);
	}

	public final boolean onBack() {
		ScreenManager.setScreen(new LevelSelectScreen());
		return true;
	}

	public final boolean onConfirm() {
		ScreenManager.setScreen(new HelpScreen());
		return true;
	}

	public final boolean activateLeftButton() {
		return false;
	}

	public final boolean activateRightButton() {
		return false;
	}

	public final boolean onButton(int key, boolean pressed) {
		// The parent gets the key first; otherwise a release just releases the pressed buttons and
		// the key is still reported as unhandled.
		if (super.onButton(key, pressed)) {
			return true;
		}

		if (!pressed) {
			this.releaseButtons();
		}

		return false;
	}

	/**
	 * With nothing to select, both selection requests report unhandled.
	 */
	public final boolean selectNext() {
		return false;
	}

	public final boolean selectPrevious() {
		return false;
	}

	public final boolean onAction() {
		return this.onConfirm();
	}
}
