/*
 * Keeps timed text pop-ups: show stores the text with an expiry time, and paint, run each frame,
 * drops expired entries and draws the rest. Each vertical position holds at most one effect.
 */
package dormerix.car;

import dormerix.engine.GameConfig;
import dormerix.engine.TextRenderer;
import dormerix.system.MainMenuScreen;
import java.util.ArrayList;

public final class EffectPlayer {
	private static final class Effect {
		final String text;
		final long until;
		final int x;
		final int y;

		Effect(String text, long until, int x, int y) {
			this.text = text;
			this.until = until;
			this.x = x;
			this.y = y;
		}
	}

	private static final ArrayList<Effect> effects = new ArrayList<>();

	public static void play(int effect, int millis, int x, int y) {
		show(GameConfig.texts.getText(MainMenuScreen.language, "TID_EFFECT_" + effect), millis, x, y);
	}

	public static void show(String text, int millis, int x, int y) {
		// A new effect at the same y replaces the old one, so messages never stack on one line.
		effects.removeIf(shown -> shown.y == y);
		effects.add(new Effect(text, System.currentTimeMillis() + millis, x, y));
	}

	public static void paint() {
		effects.removeIf(shown -> shown.until < System.currentTimeMillis());
		for (Effect shown : effects) {
			// Anchor 3 centers the text on x and y; style 3 draws a dark box behind yellow text.
			TextRenderer.drawString(shown.text, shown.x, shown.y, 3, 3);
		}
	}
}
