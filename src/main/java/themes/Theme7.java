package themes;

import java.awt.Color;

/**
 * Theme 7, by default "Gray".
 */
public class Theme7 extends AbstractTheme {

	public Theme7() {
		super("Gray", new Color(100, 100, 100), new Color(255, 255, 255));
	}
}
