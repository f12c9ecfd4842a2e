/*
 * Stand-in for com.sun.awt.AWTUtilities, which only JDK 6u10 to 8 shipped.
 * It holds just the members that Pixel Ace calls, and does their work through java.awt.Window
 * where the window's screen supports that kind of translucency, and nothing otherwise.
 */
package com.sun.awt;

import java.awt.Color;
import java.awt.GraphicsDevice.WindowTranslucency;
import java.awt.Shape;
import java.awt.Window;

public class AWTUtilities {

	/**
	 * Tells whether the screen that shows the window supports the given kind of translucency.
	 */
	private static boolean isSupported(Window window, WindowTranslucency translucency) {
		return window.getGraphicsConfiguration().getDevice().isWindowTranslucencySupported(translucency);
	}

	public static void setWindowOpacity(Window window, float opacity) {
		// When unsupported, this stub does nothing, unlike the JDK class, which throws
		// UnsupportedOperationException.
		if (isSupported(window, WindowTranslucency.TRANSLUCENT)) {
			window.setOpacity(opacity);
		}
	}

	public static float getWindowOpacity(Window window) {
		return window.getOpacity();
	}

	/**
	 * Makes the background of the window transparent (not opaque) or solid (opaque).
	 */
	public static void setWindowOpaque(Window window, boolean isOpaque) {
		if (isSupported(window, WindowTranslucency.PERPIXEL_TRANSLUCENT)) {
			Color background = window.getBackground() == null ? Color.BLACK : window.getBackground();
			window.setBackground(new Color(background.getRed(), background.getGreen(), background.getBlue(),
					isOpaque ? 255 : 0));
		}
	}

	public static void setWindowShape(Window window, Shape shape) {
		if (isSupported(window, WindowTranslucency.PERPIXEL_TRANSPARENT)) {
			window.setShape(shape);
		}
	}
}
