/*
 * Grey ruler and white marker, the same colours as theme 7.
 */
package themes;

import java.awt.Color;

/**
 * Theme 0, by default "Other 3".
 */
public class Theme0 extends AbstractTheme {

	public Theme0() {
		super("Other 3", new Color(100, 100, 100), new Color(255, 255, 255));
	}
}
