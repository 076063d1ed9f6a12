/*
 * Screen-flow tests for language choice, resetting the game and the car shop. They drive each
 * screen with key presses and pointer clicks, always acting on whatever screen ScreenManager holds
 * at that moment. They then check the chosen text language, GameData values and what loadProgress
 * restores. Each test starts from a reset game in language 0 with an off-screen Graphics context.
 */
package dormerix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.car.AchievementManager;
import dormerix.car.GameData;
import dormerix.engine.GameConfig;
import dormerix.graphics.Graphics;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuScreensTest {
	@BeforeEach
	void newGame() {
		GameData.reset();
		MainMenuScreen.language = 0;
		Graphics.context = new BufferedImage(GameConfig.screenWidth, GameConfig.screenHeight,
				BufferedImage.TYPE_INT_RGB).createGraphics();
	}

	private static MenuScreen current() {
		MenuScreen screen = ScreenManager.getCurrentScreen();
		screen.draw();
		return screen;
	}

	/**
	 * Press and release each fetch the current screen, so if the press already switched screens,
	 * the release goes to the new one.
	 */
	private static void click(int x, int y) {
		current().pointerPressed(x, y);
		current().pointerReleased(x, y);
	}

	@Test
	void choosingGermanByKeyOrClickShowsTheMainMenuInGerman() {
		// Down plus Enter picks language 1, whose TID_PLAY text is "Spielen".
		ScreenManager.setScreen(new LanguageScreen());
		current().keyPressed(KeyEvent.VK_DOWN);
		current().keyPressed(KeyEvent.VK_ENTER);
		assertInstanceOf(MainMenuScreen.class, current());
		assertEquals("Spielen", GameConfig.texts.getText(MainMenuScreen.language, "TID_PLAY"));

		ScreenManager.setScreen(new LanguageScreen());
		current().keyPressed(KeyEvent.VK_DOWN);
		current().keyPressed(KeyEvent.VK_ENTER);
		ListScreen menu = assertInstanceOf(MainMenuScreen.class, current());
		// Button 1001 on the main menu opens the language screen, and button 1000 there switches
		// the text back to the "Play" language.
		click(GameConfig.screenWidth / 2, menu.getButton(1001).y + 1);
		LanguageScreen languages = assertInstanceOf(LanguageScreen.class, current());
		click(GameConfig.screenWidth / 2, languages.getButton(1000).y + 1);
		assertEquals("Play", GameConfig.texts.getText(MainMenuScreen.language, "TID_PLAY"));
		click(GameConfig.screenWidth / 2, assertInstanceOf(MainMenuScreen.class, current()).getButton(1001).y + 1);
		// Clicking 1001 on whatever screen follows must land back on the main menu with language 1
		// chosen.
		click(GameConfig.screenWidth / 2, ScreenManager.getCurrentScreen().getButton(1001).y + 1);
		assertInstanceOf(MainMenuScreen.class, current());
		assertEquals(1, MainMenuScreen.language);
		assertEquals("Spiel zurücksetzen", GameConfig.texts.getText(MainMenuScreen.language, "TID_RESET_GAME"));
	}

	@Test
	void resetAsksFirstAndKeepsTheNewGame() {
		GameData.cash = 99999;
		AchievementManager.unlock(5);
		MainMenuScreen.saveProgress();
		ScreenManager.setScreen(new ResetConfirmScreen());
		// Escape backs out without resetting, so the saved 99999 cash still loads.
		current().keyPressed(KeyEvent.VK_ESCAPE);
		assertInstanceOf(MainMenuScreen.class, current());
		assertTrue(MainMenuScreen.loadProgress());
		assertEquals(99999, GameData.cash);

		ScreenManager.setScreen(new ResetConfirmScreen());
		// A click near the bottom-left corner confirms the reset. Cash is set to 1 first to prove
		// the load overwrites it, giving 6000 and clearing achievement 5.
		click(10, GameConfig.screenHeight - 10);
		assertInstanceOf(MainMenuScreen.class, current());
		GameData.cash = 1;
		assertTrue(MainMenuScreen.loadProgress());
		assertEquals(6000, GameData.cash);
		assertFalse(AchievementManager.unlocked[5]);
	}

	@Test
	void buyingACarTakesItsPriceAndKeepsItOwned() {
		ScreenManager.setScreen(new CarScreen());
		// Pressing left once per car, then clicking button 101 near the right edge, selects car 1
		// for this test.
		for (int i = 0; i < GameData.carCount; i++) {
			current().keyPressed(KeyEvent.VK_LEFT);
			current().keyReleased(KeyEvent.VK_LEFT);
		}
		click(GameConfig.screenWidth - 80, current().getButton(101).y + 1);
		current().keyPressed(KeyEvent.VK_ENTER);
		// Buying car 1 drops cash from 6000 to 1000, a price of 5000, and a second Enter charges
		// nothing.
		assertEquals(1000, GameData.cash);
		assertTrue(GameData.carOwned[1]);
		assertEquals(1, GameData.carsBought);
		current().keyPressed(KeyEvent.VK_ENTER);
		assertEquals(1000, GameData.cash);
		MainMenuScreen.saveProgress();
		GameData.reset();
		MainMenuScreen.loadProgress();
		assertTrue(GameData.carOwned[1]);
	}

	@Test
	void shopRefusesCarsBeyondTheCashOrTheUnlockedClass() {
		CarScreen shop = new CarScreen();
		ScreenManager.setScreen(shop);
		// Two steps on, car 2 is refused at 6000 cash with a notice, and closing the notice
		// returns to the same shop.
		shop.selectNext();
		shop.selectNext();
		current().keyPressed(KeyEvent.VK_ENTER);
		assertInstanceOf(NoticeDialog.class, current()).keyPressed(KeyEvent.VK_ENTER);
		assertSame(shop, current());
		assertFalse(GameData.carOwned[2]);

		GameData.cash = 1000000;
		// Even with a million in cash, car 4 is refused and cash stays untouched.
		shop.selectNext();
		shop.selectNext();
		current().keyPressed(KeyEvent.VK_ENTER);
		assertInstanceOf(NoticeDialog.class, current()).keyPressed(KeyEvent.VK_ESCAPE);
		assertSame(shop, current());
		assertFalse(GameData.carOwned[4]);
		assertEquals(1000000, GameData.cash);
	}
}
