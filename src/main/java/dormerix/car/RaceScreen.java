/*
 * Runs one drag race between the player's best car and the current opponent's car. The constructor
 * sets both cars up in their lanes, tunes them from GameData, publishes them to PlayerProgress,
 * clears the shift and start counters and resets the camera. Each update first runs a 3000 ms
 * countdown and resets both cars on the tick that crosses zero. It then advances both cars and
 * follows the player with the camera. Once both simulators report finished, it hands over to
 * RaceResultScreen. Key input drives the throttle, boost and gear shifts, and paint draws the
 * road, both cars and the HUD.
 */
package dormerix.car;

import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.screens.MenuScreen;
import dormerix.screens.RaceResultScreen;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;
import dormerix.view.Camera;
import java.awt.event.KeyEvent;

public final class RaceScreen extends MenuScreen {
	private static final int countdownMillis = 3000;
	private static final int opponentLaunchRpm = 2400;
	private final Car player = new Car();
	private final Car opponent = new Car();
	private int countdown = countdownMillis;
	private boolean nitro;
	private String banner;

	public RaceScreen() {
		backgroundVisible = false;
		int playerCar = GameData.bestCar();
		// Opponent cars are grouped four per class, so carClass 1 with opponent car 2 gives index
		// 6.
		int opponentCar = PlayerProgress.carClass * 4 + GameData.getOpponent(PlayerProgress.opponentIndex).car;
		player.setUp(playerCar, 0F, 760F, false);
		GameData.getCar(playerCar).tune(player.simulator);
		opponent.setUp(opponentCar, 0F, 540F, true);
		GameData.getCar(opponentCar).tune(opponent.simulator);
		// The result screen and tests read both cars back from PlayerProgress, so these must point
		// at this race's cars.
		PlayerProgress.playerTimer = player;
		PlayerProgress.opponentTimer = opponent;
		PlayerProgress.shiftCount = 0;
		PlayerProgress.perfectShifts = 0;
		PlayerProgress.goodShifts = 0;
		PlayerProgress.perfectStarts = 0;
		Camera.scale = 0.5F;
		Camera.offsetX = 0F;
		Camera.offsetY = 0F;
		Camera.y = 0F;
	}

	public final void update(int millis) {
		if (countdown > 0) {
			// During the countdown the throttle is held only below 2400 rpm, so the opponent
			// hovers around that launch rpm.
			opponent.setThrottle(opponent.getEngineSpeed() < opponentLaunchRpm);
			// True on exactly one tick, the one that takes countdown from positive to zero or
			// below, e.g. 20 left with a 30 ms tick; the tests show reset is where the launch is
			// judged from the current rpm.
			if (countdown <= millis) {
				opponent.reset();
				player.reset();
			}
		}
		// Countdown keeps going negative after the start; paint shows the GO text until it drops
		// to -1000.
		countdown -= millis;
		player.update(millis);
		opponent.update(millis);
		Camera.x = player.posX - 300F;
		// Waiting for both cars means the result screen always has a finished time for each.
		if (player.simulator.isFinished() && opponent.simulator.isFinished()) {
			ScreenManager.setScreen(new RaceResultScreen());
		}
	}

	public final void sendMessage(int message) {
		if (message == 3) {
			nitro = false;
		} else if (message == 4) {
			banner = PlayerProgress.won ? "TID_YOU_WIN" : "TID_YOU_LOSE";
		}
	}

	public final void keyPressed(int key) {
		if (key == KeyEvent.VK_UP) {
			player.setThrottle(true);
		} else if (key == KeyEvent.VK_N) {
			// activateBoost is always called first; once the indicator is set it stays on until
			// message 3 clears it.
			nitro = player.activateBoost() == 1 || nitro;
		} else {
			super.keyPressed(key);
		}
	}

	public final void keyReleased(int key) {
		if (key == KeyEvent.VK_UP) {
			player.setThrottle(false);
		} else {
			super.keyReleased(key);
		}
	}

	public final boolean onAction() {
		player.shiftUp();
		return true;
	}

	private String text(String id) {
		return GameConfig.texts.getText(MainMenuScreen.language, id);
	}

	public final void paint() {
		int width = GameConfig.screenWidth;
		int height = GameConfig.screenHeight;
		Graphics.setColor(0x6080B0);
		Graphics.fillRect(0, 0, width, height / 4);
		Graphics.setColor(0x505058);
		Graphics.fillRect(0, height / 4, width, height * 3 / 4);
		Graphics.setColor(0xE0E0E0);
		// Java's remainder keeps the dividend's sign, so dash lies in (-80, 0]; with Camera.x 500
		// and scale 0.5 it is -10, and starting at dash-80 covers the left edge as the dashes
		// scroll.
		int dash = (int) (-Camera.x * Camera.scale) % 80;
		for (int x = dash - 80; x < width; x += 80) {
			Graphics.fillRect(x, 290, 40, 6);
		}
		// Finish line, placed at trackLength in world units and converted with the same camera
		// transform as the dashes.
		Graphics.fillRect((int) ((PlayerProgress.trackLength - Camera.x) * Camera.scale), height / 4, 8, height * 3 / 4);
		opponent.draw();
		player.draw();
		TextRenderer.drawString(GameConfig.font.formatText(player.getSpeed() + " km/h"), 20, 12, 20, 1);
		TextRenderer.drawString(GameConfig.font.formatText(text("TID_GEAR") + " " + player.getGear()), width / 2, 12, 17, 1);
		TextRenderer.drawString(GameConfig.font.formatText(player.getEngineSpeed() + " rpm"), width - 20, 12, 24, 1);
		int time = player.getElapsedTime();
		// Elapsed milliseconds are shown to tenths, e.g. 12345 becomes "12.3 s".
		TextRenderer.drawString(GameConfig.font.formatText(time / 1000 + "." + (time % 1000) / 100 + " s"), width / 2,
				48, 17, 0);
		if (countdown > 0) {
			// Rounds the remaining time up to whole seconds, e.g. 2500 shows 3 and 400 shows 1.
			TextRenderer.drawString("" + (countdown / 1000 + 1), width / 2, height / 2, 3, 3);
		} else if (countdown > -1000) {
			TextRenderer.drawString(text("TID_GO"), width / 2, height / 2, 3, 3);
		}
		if (nitro) {
			TextRenderer.drawString(text("TID_NITRO"), width / 2, height - 40, 3, 3);
		}
		if (banner != null) {
			TextRenderer.drawString(text(banner), width / 2, height / 2, 3, 3);
		}
	}
}
