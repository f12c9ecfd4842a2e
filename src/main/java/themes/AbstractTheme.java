package themes;

import java.awt.Color;

/**
 * Holds the name and colours of a theme. Each of the ten themes extends it with its own defaults,
 * the same ones that a new configuration file is written with.
 */
public abstract class AbstractTheme implements Theme {

	private String name;
	private Color rulerColor;
	private Color markerColor;
	private Color numberColor = new Color(0, 0, 255);
	private Color selectionBoxColor = new Color(192, 192, 192);
	private Color selectionBoxTextColor = new Color(64, 64, 64);
	private Color tickerColor = new Color(0, 0, 0);
	private boolean rulerColorIsGradient = true;

	/**
	 * @param name The name of the theme
	 * @param rulerColor The colour of the ruler
	 * @param markerColor The colour of the marker that follows the mouse
	 */
	protected AbstractTheme(String name, Color rulerColor, Color markerColor) {
		this.name = name;
		this.rulerColor = rulerColor;
		this.markerColor = markerColor;
	}

	/**
	 * The name, which the theme combo box shows.
	 */
	@Override
	public String toString() {
		return name;
	}

	public String getName() {
		return name;
	}

	public Color getRulerColor() {
		return rulerColor;
	}

	public Color getMarkerColor() {
		return markerColor;
	}

	public Color getNumberColor() {
		return numberColor;
	}

	public Color getSelectionBoxColor() {
		return selectionBoxColor;
	}

	public Color getSelectionBoxTextColor() {
		return selectionBoxTextColor;
	}

	public Color getTickerColor() {
		return tickerColor;
	}

	public boolean rulerColorIsGradient() {
		return rulerColorIsGradient;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRulerColor(Color color) {
		this.rulerColor = color;
	}

	public void setMarkerColor(Color color) {
		this.markerColor = color;
	}

	public void setNumberColor(Color color) {
		this.numberColor = color;
	}

	public void setSelectionBoxColor(Color color) {
		this.selectionBoxColor = color;
	}

	public void setSelectionBoxTextColor(Color color) {
		this.selectionBoxTextColor = color;
	}

	public void setTickerColor(Color color) {
		this.tickerColor = color;
	}

	public void setRulerColorIsGradient(boolean isGradient) {
		this.rulerColorIsGradient = isGradient;
	}
}
