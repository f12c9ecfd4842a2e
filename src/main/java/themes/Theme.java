/*
 * Declares a mutable theme: a name, colors for the ruler, marker, numbers, selection box, its text
 * and ticker, and a gradient flag, each with a getter and setter.
 */
package themes;

import java.awt.Color;

public interface Theme {
    String getName();
    Color getRulerColor();
    Color getMarkerColor();
    Color getNumberColor();
    Color getSelectionBoxColor();
    Color getSelectionBoxTextColor();
    Color getTickerColor();
    /**
     * The one boolean property; setRulerColorIsGradient sets it.
     */
    boolean rulerColorIsGradient();

    void setName(String name);
    void setRulerColor(Color color);
    void setMarkerColor(Color color);
    void setNumberColor(Color color);
    void setSelectionBoxColor(Color color);
    void setSelectionBoxTextColor(Color color);
    void setTickerColor(Color color);
    void setRulerColorIsGradient(boolean isGradient);
}
