package main;

/**
 * Describes which dimensions will be affected when the window is resized.
 *
 */
public enum ResizeType {
	/** Nothing will be resized */
	NONE, 
	/** The height and width of the window will be effected */
	BOTH, 
	/** Only the width of the window will be effected */
	WIDTH,
	/** Only the height of the window will be effected */
	HEIGHT,
	/** Only the height of the window will be effected. 
	  * This will cause the window to be sized relative to the top, whereas HEIGHT is sized relative to the bottom.*/
	HEIGHT_TOP 
}
