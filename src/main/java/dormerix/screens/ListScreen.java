/*
 * Vertical menu of text items, each backed by a toggle button with no images and an id of 1000
 * plus its index. Keys or taps change selectedIndex, and releasing an item's button or pressing
 * Enter calls onConfirm, which subclasses override.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ToggleButton;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class ListScreen extends MenuScreen {
	public static final int plainStyle = 0;
	public static final int boxStyle = 1;
	public int selectedIndex;
	public boolean showIcons = true;
	public boolean showHeader = true;
	public int itemStyle = boxStyle;
	private final ArrayList<String> items = new ArrayList<>();

	public final void addItem(String text) {
		items.add(text);
	}

	public final void layoutItems() {
		int rowHeight = 2 * GameConfig.font.getLineHeight();
		// Rows are two line heights tall and the block is centered vertically: three items with a
		// 27 px line give 54 px rows starting at y 159.
		int top = (GameConfig.screenHeight - items.size() * rowHeight) / 2;
		for (int i = 0; i < items.size(); i++) {
			ToggleButton item = new ToggleButton(GameConfig.screenWidth / 4, top + i * rowHeight, null, null, 1000 + i);
			item.width = GameConfig.screenWidth / 2;
			item.height = rowHeight;
			item.setListener(this);
			add(item);
		}
	}

	public boolean onButton(int id, boolean pressed) {
		if (id >= 1000) {
			selectedIndex = id - 1000;
			// A press only selects the item; the release confirms it.
			if (!pressed) {
				onConfirm();
			}
			return true;
		}
		return super.onButton(id, pressed);
	}

	public void keyPressed(int key) {
		if (key == KeyEvent.VK_UP) {
			// Wraps around: up from 0 with three items gives (0 + 3 - 1) % 3 = 2. The list needs
			// at least one item.
			selectedIndex = (selectedIndex + items.size() - 1) % items.size();
		} else if (key == KeyEvent.VK_DOWN) {
			selectedIndex = (selectedIndex + 1) % items.size();
		} else {
			super.keyPressed(key);
		}
	}

	public void paint() {
		if (showHeader) {
			TextRenderer.drawString(GameConfig.texts.getText(MainMenuScreen.language, "TID_GAME_TITLE"),
					GameConfig.screenWidth / 2, GameConfig.screenHeight / 10, 3, 0);
		}
		for (int i = 0; i < items.size(); i++) {
			ToggleButton item = getButton(1000 + i);
			int centerY = item.y + item.height / 2;
			TextRenderer.drawString(items.get(i), GameConfig.screenWidth / 2, centerY, 3,
					i == selectedIndex ? itemStyle | 2 : itemStyle);
			if (showIcons && i == selectedIndex) {
				// Anchor 6 places the arrow at the button's left edge, centered on the row.
				Graphics.drawImage(DisplayConfig.rightArrowImage, item.x, centerY, 6);
			}
		}
	}
}
