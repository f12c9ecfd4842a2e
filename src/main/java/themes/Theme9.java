/*
 * Same grey ruler and white marker as theme 0, under another name.
 */
package themes;

import java.awt.Color;

/**
 * Theme 9, by default "Other 2".
 */
public class Theme9 extends AbstractTheme {

	public Theme9() {
		super("Other 2", new Color(100, 100, 100), new Color(255, 255, 255));
	}
}
