package themes;

import java.awt.Color;

/**
 * Theme 1, by default "Blue".
 */
public class Theme1 extends AbstractTheme {

	public Theme1() {
		// Themes 1, 2, 3, 5 and 6 differ only in name and first colour.
		super("Blue", new Color(103, 134, 193), new Color(255, 255, 255));
	}
}
