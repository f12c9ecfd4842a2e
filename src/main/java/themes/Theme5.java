package themes;

import java.awt.Color;

/**
 * Theme 5, by default "Purple".
 */
public class Theme5 extends AbstractTheme {

	public Theme5() {
		// Differs from Theme1 only in name and first colour.
		super("Purple", new Color(137, 29, 96), new Color(255, 255, 255));
	}
}
