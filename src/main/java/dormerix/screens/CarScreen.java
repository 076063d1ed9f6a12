/*
 * Lets the player browse the cars in GameData one at a time and buy the shown car if it is not yet
 * owned. loadCar fills the name, tier text, image, stats and buy state for carIndex. The
 * constructor, both arrow moves and a purchase all call it after changing carIndex or ownership.
 * paint reads only those cached fields and stacks the four stat rows so they end just above the
 * softkey. Back goes to NextRaceScreen.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.ui.ArrowButton;
import dormerix.ui.ScreenManager;
import dormerix.ui.ToggleButton;
import dormerix.car.AchievementManager;
import dormerix.car.CarSimulator;
import dormerix.car.CarStat;
import dormerix.car.GameData;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;

public final class CarScreen extends MenuScreen {
	/**
	 * Kept in 0 to carCount - 1 by the wrapping in selectNext and selectPrevious.
	 */
	private int carIndex;
	private String carName;
	private String tierText;
	/**
	 * Slots 0 to 3 hold the stats in statNames order; slot 4 holds the car's price.
	 */
	private int[] stats;
	private String[] statNames;
	private Image carImage;
	private Image[] buttonImages;
	/**
	 * True while the shown car is unowned; it gates onConfirm and goes with the buy image on the
	 * left softkey.
	 */
	private boolean canBuy;

	public final void init() {
	}

	public CarScreen() {
		super();
		this.carIndex = 0;
		this.stats = new int[5];
		this.statNames = new String[] { "TID_POWER", "TID_WEIGHT", "TID_GRIP", "TID_GEARBOX" };
		this.canBuy = false;
		// Clearing the cache first means the background must be reloaded right after.
		ImageLoader.clearCache();
		DisplayConfig.backgroundImage = ImageLoader.load("/menu_bg.png");
		this.buttonImages = new Image[2];
		this.buttonImages[0] = ImageLoader.load("/sb_buy.png");
		this.buttonImages[1] = ImageLoader.load("/sb_buy_s.png");
		this.setControlImages(null, null, DisplayConfig.rightSoftkeyImage, DisplayConfig.rightSoftKeyPressed);
		this.carImage = ImageLoader.load("/menu_car_" + (this.carIndex + 1) + ".png");
		// centerY is the same y that paint uses for the price line under the car. The arrows are
		// centred on it, moved up 25 pixels, and pushed 5 pixels outward from margins of a tenth
		// of the width.
		int centerY = 3 * GameConfig.screenHeight / 10
				+ this.carImage.getHeight() / 2 + GameConfig.font.getLineHeight();
		int arrowY = centerY - DisplayConfig.rightArrowImage.getHeight() / 2;
		int leftArrowX = GameConfig.screenWidth / 10;
		int rightArrowX = GameConfig.screenWidth - GameConfig.screenWidth / 10 - DisplayConfig.rightArrowImage.getWidth();
		// Ids 101 and 100 are the keys that onButton and the activate methods look for.
		ArrowButton rightBtn = new ArrowButton(rightArrowX + 5, arrowY - 25, DisplayConfig.rightArrowImage,
				DisplayConfig.rightArrowPressed, 101);
		rightBtn.setListener(this);
		rightBtn.setDirection(1.0F);
		this.add(rightBtn);
		ArrowButton leftBtn = new ArrowButton(leftArrowX - 5, arrowY - 25, DisplayConfig.leftArrowImage,
				DisplayConfig.leftArrowPressed, 100);
		leftBtn.setListener(this);
		leftBtn.setDirection(-1.0F);
		this.add(leftBtn);
		this.loadCar();
	}

	public final void scroll(int pixels) {
		this.scrollOffset += pixels;
	}

	/**
	 * Draws one row at y: the label at the left margin, the value at the right margin, and below
	 * them a background bar with a filled part on top. The bar is a full line high on screens
	 * taller than 240 pixels; otherwise it is half a line high and 10 pixels lower.
	 */
	private void drawStat(int statIndex, int y) {
		int margin = GameConfig.screenWidth / 15;
		TextRenderer.drawString(GameConfig.texts.getText(MainMenuScreen.language, this.statNames[statIndex]),
				margin, y + 10, 20, 0);
		TextRenderer.drawString(GameConfig.font.formatText("" + this.stats[statIndex]), GameConfig.screenWidth - margin,
				y + 10, 24, 0);
		int width = GameConfig.screenWidth - margin * 2;
		Graphics.setColor(1454379);

		// Background bar first, then the part filled in proportion to the stat's maximum
		if (GameConfig.screenHeight > 240) {
			Graphics.fillRect(margin, y + GameConfig.font.getLineHeight(), width, GameConfig.font.getLineHeight());
		} else {
			Graphics.fillRect(margin, y + 10 + GameConfig.font.getLineHeight(), width,
					GameConfig.font.getLineHeight() / 2);
		}

		// ratio is the stat over its simulator maximum and stays 0 for any other index. On a
		// 240-wide screen the bar is 208 wide, so 50 out of 100 fills 104 pixels.
		float ratio = 0.0F;

		if (statIndex == 0) {
			ratio = this.stats[statIndex] / CarSimulator.maxPower;
		} else if (statIndex == 1) {
			ratio = this.stats[statIndex] / CarSimulator.maxWeight;
		} else if (statIndex == 2) {
			ratio = this.stats[statIndex] / CarSimulator.maxGrip;
		} else if (statIndex == 3) {
			ratio = this.stats[statIndex] / CarSimulator.maxGearbox;
		}

		int filledWidth = (int) (ratio * width);
		Graphics.setColor(-15622800);

		if (GameConfig.screenHeight > 240) {
			Graphics.fillRect(margin, y + GameConfig.font.getLineHeight(), filledWidth, GameConfig.font.getLineHeight());
		} else {
			Graphics.fillRect(margin, y + 10 + GameConfig.font.getLineHeight(), filledWidth,
					GameConfig.font.getLineHeight() / 2);
		}
	}

	/**
	 * Row pitch is two lines on screens taller than 240 pixels and one and a half otherwise; paint
	 * uses it both to step rows and to place the first one.
	 */
	private static int statSpacing() {
		return GameConfig.screenHeight > 240 ? 2 * GameConfig.font.getLineHeight()
				: 3 * GameConfig.font.getLineHeight() / 2;
	}

	public final void paint() {
		int y = 3 * GameConfig.screenHeight / 10;
		TextRenderer.drawString(this.carName, GameConfig.screenWidth / 2, 2 * GameConfig.font.getLineHeight(), 3, 0);
		TextRenderer.drawString(this.tierText, GameConfig.screenWidth / 2, 4 * GameConfig.font.getLineHeight() - 10, 3,
				0);
		Graphics.drawImage(this.carImage, GameConfig.screenWidth / 2, y, 3);
		y += this.carImage.getHeight() / 2 + GameConfig.font.getLineHeight();
		TextRenderer.drawString(GameConfig.font.formatText("" + this.stats[4] + " $"), GameConfig.screenWidth / 2, y, 3,
				0);
		// Starting four pitches plus a line above the softkey keeps the four rows just above it on
		// any screen size.
		y = GameConfig.screenHeight - DisplayConfig.rightSoftkeyImage.getHeight()
				- GameConfig.font.getLineHeight() - 4 * statSpacing();
		this.drawStat(0, y);
		y += statSpacing();
		this.drawStat(1, y);
		y += statSpacing();
		this.drawStat(2, y);
		y += statSpacing();
		this.drawStat(3, y);
	}

	public final boolean onBack() {
		ScreenManager.setScreen(new NextRaceScreen());
		return true;
	}

	public final boolean onConfirm() {
		if (this.canBuy) {
			// Cash is checked before class, so a car that is both too dear and in a locked class
			// shows only the cash message. Each refusal shows a NoticeDialog parented to this
			// screen and counts as handled.
			if (GameData.getCar(this.carIndex).price > GameData.cash) {
				NoticeDialog dialog = new NoticeDialog(GameConfig.texts
						.getText(MainMenuScreen.language, "TID_NOT_ENOUGH_CASH1_DESC"));
				dialog.setParent(this);
				ScreenManager.setScreen(dialog);
				return true;
			}

			// Cars come four to a class, so index 5 is class 1, which loadCar shows as tier 2.
			int tier = this.carIndex / 4;

			if (!GameData.classUnlocked[tier]) {
				NoticeDialog dialog = new NoticeDialog(
						GameConfig.texts.getText(MainMenuScreen.language, "TID_WRONG_TIER_DESC"));
				dialog.setParent(this);
				ScreenManager.setScreen(dialog);
				return true;
			}

			// Money and ownership change before the achievements. Achievement 8 is unlocked again
			// on every buy once carsBought reaches 11.
			GameData.addMoney(-GameData.getCar(this.carIndex).price);
			GameData.carOwned[this.carIndex] = true;
			AchievementManager.unlock(5);
			++GameData.carsBought;

			if (GameData.carsBought >= 11) {
				AchievementManager.unlock(8);
			}

			// Reloading clears canBuy and removes the buy images now that the car is owned.
			this.loadCar();
			return true;
		}

		return false;
	}

	public final boolean activateLeftButton() {
		// Only marks the arrow as pressed; the move happens in onButton when key 100 is released.
		ToggleButton btn = this.getButton(100);

		if (btn != null) {
			btn.setPressed(true);
			return true;
		}

		return false;
	}

	public final boolean activateRightButton() {
		ToggleButton btn = this.getButton(101);

		if (btn != null) {
			btn.setPressed(true);
			return true;
		}

		return false;
	}

	public final boolean onButton(int key, boolean pressed) {
		// Once the parent declines the key, a release clears pressed buttons and maps key 100 to
		// the previous car and key 101 to the next.
		if (super.onButton(key, pressed)) {
			return true;
		}

		if (!pressed) {
			this.releaseButtons();

			if (key == 100) {
				this.selectPrevious();
				return true;
			}

			if (key == 101) {
				this.selectNext();
				return true;
			}
		}

		return false;
	}

	public final boolean selectNext() {
		++this.carIndex;

		// Wraps from the last car to the first; selectPrevious wraps the other way.
		if (this.carIndex >= GameData.carCount) {
			this.carIndex = 0;
		}

		this.loadCar();
		return true;
	}

	public final boolean selectPrevious() {
		--this.carIndex;

		if (this.carIndex < 0) {
			this.carIndex = GameData.carCount - 1;
		}

		this.loadCar();
		return true;
	}

	private void loadCar() {
		this.carName = GameConfig.texts.getText(MainMenuScreen.language,
				GameData.getCar(this.carIndex).nameKey);
		// Tier counts from 1, one tier per four cars.
		int tier = 1 + this.carIndex / 4;
		this.tierText = GameConfig.texts.getText(MainMenuScreen.language, "TID_TIER")
				+ GameConfig.font.formatText(" " + tier);
		this.carImage = ImageLoader.load("/menu_car_" + (this.carIndex + 1) + ".png");

		if (!GameData.carOwned[this.carIndex]) {
			this.setControlImages(this.buttonImages[0], this.buttonImages[1], DisplayConfig.rightSoftkeyImage,
					DisplayConfig.rightSoftKeyPressed);
			this.canBuy = true;
		} else {
			this.setControlImages(null, null, DisplayConfig.rightSoftkeyImage, DisplayConfig.rightSoftKeyPressed);
			this.canBuy = false;
		}

		// Stats are stored in statNames order so that drawStat can index both arrays with the same
		// number.
		this.stats[0] = GameData.getCar(this.carIndex).getStat(0);
		this.stats[1] = GameData.getCar(this.carIndex).getStat(CarStat.WEIGHT);
		this.stats[2] = GameData.getCar(this.carIndex).getStat(CarStat.GRIP);
		this.stats[3] = GameData.getCar(this.carIndex).getStat(CarStat.GEARBOX);
		this.stats[4] = GameData.getCar(this.carIndex).price;
	}

	public final boolean onAction() {
		return this.onConfirm();
	}
}
