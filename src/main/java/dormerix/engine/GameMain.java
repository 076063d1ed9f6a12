/*
 * Starts the game on the Swing event thread: it loads saved progress or resets it, opens the
 * language screen, routes mouse and key events to the current screen, and saves on window close. A
 * 30 ms Swing timer drives each frame, which updates the current screen, paints it into an
 * off-screen image and copies that image to the panel.
 */
package dormerix.engine;

import dormerix.car.GameData;
import dormerix.graphics.Graphics;
import dormerix.screens.LanguageScreen;
import dormerix.system.MainMenuScreen;
import dormerix.ui.ScreenManager;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class GameMain extends JPanel {
	private final BufferedImage frame = new BufferedImage(GameConfig.screenWidth, GameConfig.screenHeight,
			BufferedImage.TYPE_INT_RGB);
	private long lastFrame = System.currentTimeMillis();

	public static void main(String[] args) {
		SwingUtilities.invokeLater(GameMain::start);
	}

	private static void start() {
		// With no progress file this returns false, so defaults come from GameData.reset.
		if (!MainMenuScreen.loadProgress()) {
			GameData.reset();
		}
		ScreenManager.setScreen(new LanguageScreen());
		GameMain panel = new GameMain();
		panel.setPreferredSize(new Dimension(GameConfig.screenWidth, GameConfig.screenHeight));
		panel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				ScreenManager.getCurrentScreen().pointerPressed(e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e) {
				ScreenManager.getCurrentScreen().pointerReleased(e.getX(), e.getY());
			}
		});
		// The title uses language column 0 because no language has been chosen yet.
		JFrame window = new JFrame(GameConfig.texts.getText(0, "TID_GAME_TITLE"));
		window.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				ScreenManager.getCurrentScreen().keyPressed(e.getKeyCode());
			}

			public void keyReleased(KeyEvent e) {
				ScreenManager.getCurrentScreen().keyReleased(e.getKeyCode());
			}
		});
		window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Runs before EXIT_ON_CLOSE ends the process, so progress is written whenever the
				// window is closed normally.
				MainMenuScreen.saveProgress();
			}
		});
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.add(panel);
		window.pack();
		window.setVisible(true);
		new Timer(30, e -> panel.nextFrame()).start();
	}

	private void nextFrame() {
		long now = System.currentTimeMillis();
		// Screens get the real elapsed milliseconds, about 30 per tick but more when a frame runs
		// late.
		ScreenManager.getCurrentScreen().update((int) (now - lastFrame));
		lastFrame = now;
		Graphics2D g = frame.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// Static Graphics helpers draw into this frame's buffer only while context points here;
		// after dispose, context must not be used until the next frame sets it again.
		Graphics.context = g;
		ScreenManager.getCurrentScreen().draw();
		g.dispose();
		repaint();
	}

	protected void paintComponent(java.awt.Graphics g) {
		g.drawImage(frame, 0, 0, null);
	}
}
