/*
 * Shows a plain list of six language names, each looked up in the current texts and language, and
 * switches the game language when one is chosen by confirm or by its list button. The chosen
 * position becomes the language id: English is 0 and Turkish is 5, and list button 1003 selects id
 * 3. The list order must therefore match the language ids.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.engine.TextLoader;
import dormerix.system.DisplayConfig;
import dormerix.system.MainMenuScreen;

public final class LanguageScreen extends ListScreen {

	public LanguageScreen() {
		showIcons = false;
		showHeader = false;
		itemStyle = plainStyle;
		addItem(GameConfig.texts.getText(MainMenuScreen.language,
				"TID_LANGUAGE_ENGLISH"));
		addItem(GameConfig.texts.getText(MainMenuScreen.language,
				"TID_LANGUAGE_GERMAN"));
		addItem(GameConfig.texts.getText(MainMenuScreen.language,
				"TID_LANGUAGE_SPANISH"));
		addItem(GameConfig.texts.getText(MainMenuScreen.language,
				"TID_LANGUAGE_ITALIAN"));
		addItem(GameConfig.texts.getText(MainMenuScreen.language,
				"TID_LANGUAGE_FRENCH"));
		addItem(GameConfig.texts.getText(MainMenuScreen.language,
				"TID_LANGUAGE_TURKISH"));
		layoutItems();
		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.rightSoftkeyImage, null,
				null);
	}

	public final void setLanguage(int languageId) {
		// Id 0 keeps the texts already loaded, while any other id reloads them from the text
		// resource for that id before the global language changes.
		if (languageId != 0) {
			GameConfig.texts = TextLoader.load("/gameTexts.EEE",
					languageId);
		}
		MainMenuScreen.language = languageId;
		GameConfig.applyLanguage();
	}

	public final boolean onButton(int id, boolean pressed) {
		// List items use ids starting at 1000
		if (id >= 1000) {
			setLanguage(id - 1000);
			return true;
		}
		return super.onButton(id, pressed);
	}

	public final boolean onBack() {
		return false;
	}

	public final boolean onConfirm() {
		setLanguage(selectedIndex);
		return true;
	}
}
