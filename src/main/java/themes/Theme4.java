package themes;

import java.awt.Color;

/**
 * Theme 4, by default "Orange".
 */
public class Theme4 extends AbstractTheme {

	public Theme4() {
		super("Orange", new Color(243, 146, 32), new Color(102, 0, 102));
	}
}
