package themes;

import java.awt.Color;

/**
 * Theme 8, by default "Other".
 */
public class Theme8 extends AbstractTheme {

	public Theme8() {
		super("Other", new Color(100, 100, 100), new Color(255, 255, 255));
	}
}
