/*
 * Loads the saved configuration, records whether the default screen supports translucent windows,
 * installs the translucent popup factory only then, and shows the ruler on the Swing event thread.
 */
package main;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import gui.RulerFrame;

/**
 * Starts Pixel Ace: loads the configuration and shows the ruler.
 */
public class Main {

	public static void main(String[] args) {
		// Must come first, since the ruler frame reads its size, place and opacity from AppState.
		Configuration.loadConfiguration();

		GraphicsDevice screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		AppState.getInstance().setTransparencySupported(
				screen.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT));
		if (AppState.getInstance().isTransparencySupported()) {
			PopupFactory.setSharedInstance(new TranslucentPopupFactory());
		}

		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				new RulerFrame().setVisible(true);
			}
		});
	}
}
