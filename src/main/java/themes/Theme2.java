package themes;

import java.awt.Color;

/**
 * Theme 2, by default "Green".
 */
public class Theme2 extends AbstractTheme {

	public Theme2() {
		// Differs from Theme1 only in name and first colour.
		super("Green", new Color(12, 167, 48), new Color(255, 255, 255));
	}
}
