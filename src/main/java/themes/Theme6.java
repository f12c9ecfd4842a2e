package themes;

import java.awt.Color;

/**
 * Theme 6, by default "Yellow".
 */
public class Theme6 extends AbstractTheme {

	public Theme6() {
		// Differs from Theme1 only in name and first colour.
		super("Yellow", new Color(234, 236, 74), new Color(255, 255, 255));
	}
}
