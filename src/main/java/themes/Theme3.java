package themes;

import java.awt.Color;

/**
 * Theme 3, by default "Red".
 */
public class Theme3 extends AbstractTheme {

	public Theme3() {
		// Differs from Theme1 only in name and first colour.
		super("Red", new Color(207, 12, 12), new Color(255, 255, 255));
	}
}
