/*
 * Base class for menu screens. It owns a list of toggle buttons and two optional softkey images in
 * the bottom corners, maps keys and pointer events to overridable hooks (onConfirm, onBack,
 * onAction, onButton, scroll), and draws the background, screen content, buttons, softkeys and
 * effect pop-ups in that order. Subclasses override paint and the hooks, while draw and the
 * pointer handlers are final.
 */
package dormerix.screens;

import dormerix.car.EffectPlayer;
import dormerix.engine.GameConfig;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.system.DisplayConfig;
import dormerix.ui.ToggleButton;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class MenuScreen {
	public int scrollOffset;
	public boolean backgroundVisible = true;
	/**
	 * getButton returns the first button with a matching id.
	 */
	private final ArrayList<ToggleButton> buttons = new ArrayList<>();
	private Image leftImage;
	private Image leftPressedImage;
	private Image rightImage;
	private Image rightPressedImage;
	private boolean leftDown;
	private boolean rightDown;

	public void setControlImages(Image left, Image leftPressed, Image right, Image rightPressed) {
		leftImage = left;
		leftPressedImage = leftPressed;
		rightImage = right;
		rightPressedImage = rightPressed;
	}

	public void add(ToggleButton button) {
		buttons.add(button);
	}

	public ToggleButton getButton(int id) {
		for (ToggleButton button : buttons) {
			if (button.id == id) {
				return button;
			}
		}
		return null;
	}

	public boolean onButton(int id, boolean pressed) {
		// By default it accepts only presses of a button this screen holds.
		return pressed && getButton(id) != null;
	}

	public void releaseButtons() {
		for (ToggleButton button : buttons) {
			button.pressed = false;
		}
	}

	public void init() {
	}

	public boolean onConfirm() {
		return false;
	}

	public boolean onBack() {
		return false;
	}

	public boolean onAction() {
		return false;
	}

	public boolean selectNext() {
		return false;
	}

	public boolean selectPrevious() {
		return false;
	}

	public boolean activateLeftButton() {
		return false;
	}

	public boolean activateRightButton() {
		return false;
	}

	public void scroll(int pixels) {
		scrollOffset += pixels;
	}

	public void paint() {
	}

	public void sendMessage(int message) {
	}

	public void update(int millis) {
	}

	public void keyPressed(int key) {
		if (key == KeyEvent.VK_ENTER) {
			// Enter and Escape light the matching softkey only if one is set; keyReleased clears
			// it.
			leftDown = leftImage != null;
			onConfirm();
		} else if (key == KeyEvent.VK_ESCAPE) {
			rightDown = rightImage != null;
			onBack();
		} else if (key == KeyEvent.VK_SPACE) {
			onAction();
		} else if (key == KeyEvent.VK_LEFT && !activateLeftButton()) {
			onButton(100, true);
		} else if (key == KeyEvent.VK_RIGHT && !activateRightButton()) {
			onButton(101, true);
		} else if (key == KeyEvent.VK_UP) {
			// Up and down scroll by one text line.
			scroll(-GameConfig.font.getLineHeight());
		} else if (key == KeyEvent.VK_DOWN) {
			scroll(GameConfig.font.getLineHeight());
		}
	}

	public void keyReleased(int key) {
		leftDown = false;
		rightDown = false;
		if (key == KeyEvent.VK_LEFT) {
			onButton(100, false);
		} else if (key == KeyEvent.VK_RIGHT) {
			onButton(101, false);
		}
	}

	public final void pointerPressed(int x, int y) {
		// Softkeys are hit-tested as image-sized rectangles in the bottom corners; a tap anywhere
		// else presses the first button under the point.
		if (leftImage != null && x < leftImage.getWidth() && y >= GameConfig.screenHeight - leftImage.getHeight()) {
			leftDown = true;
		} else if (rightImage != null && x >= GameConfig.screenWidth - rightImage.getWidth()
				&& y >= GameConfig.screenHeight - rightImage.getHeight()) {
			rightDown = true;
		} else {
			// The loop runs over a copy, so changes to the button list during a callback don't
			// disturb it.
			for (ToggleButton button : new ArrayList<>(buttons)) {
				if (button.contains(x, y)) {
					button.setPressed(true);
					return;
				}
			}
		}
	}

	public final void pointerReleased(int x, int y) {
		// A softkey press fires on release wherever the pointer ends up; otherwise every button is
		// released.
		if (leftDown) {
			leftDown = false;
			onConfirm();
		} else if (rightDown) {
			rightDown = false;
			onBack();
		} else {
			for (ToggleButton button : new ArrayList<>(buttons)) {
				button.setPressed(false);
			}
		}
	}

	public final void draw() {
		if (backgroundVisible) {
			// The background is drawn first and effects last, so pop-ups cover everything.
			Graphics.drawImage(DisplayConfig.backgroundImage, 0, 0);
		}
		paint();
		for (ToggleButton button : buttons) {
			button.paint();
		}
		if (leftImage != null) {
			// Anchor 36 pins the image's bottom-left corner to the screen corner, and 40 pins the
			// bottom-right corner.
			Graphics.drawImage(leftDown ? leftPressedImage : leftImage, 0, GameConfig.screenHeight, 36);
		}
		if (rightImage != null) {
			Graphics.drawImage(rightDown ? rightPressedImage : rightImage, GameConfig.screenWidth,
					GameConfig.screenHeight, 40);
		}
		EffectPlayer.paint();
	}
}
