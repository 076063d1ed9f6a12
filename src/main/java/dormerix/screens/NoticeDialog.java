/*
 * Centered message dialog with only the confirm softkey; confirm and back both return to the
 * screen passed to setParent, which must be called first. At 800×480 it sits at x 80 and y 96 and
 * measures 640×288.
 */
package dormerix.screens;

import dormerix.engine.GameConfig;
import dormerix.system.DisplayConfig;
import dormerix.system.LayoutConfig;
import dormerix.ui.MessageDialog;
import dormerix.ui.ScreenManager;

public final class NoticeDialog extends DialogScreen {
	private MenuScreen parent;

	public NoticeDialog(String text) {
		super(LayoutConfig.dialogMargin, LayoutConfig.dialogTop,
				GameConfig.screenWidth - 2 * LayoutConfig.dialogMargin, LayoutConfig.dialogHeight, true);
		add(new MessageDialog(text));
		setControlImages(DisplayConfig.leftSoftkeyImage, DisplayConfig.leftSoftKeyPressed, null, null);
	}

	public final void setParent(MenuScreen parent) {
		this.parent = parent;
	}

	public final boolean onConfirm() {
		ScreenManager.setScreen(parent);
		return true;
	}

	public final boolean onBack() {
		return onConfirm();
	}
}
