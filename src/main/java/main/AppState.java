/*
 * Holds the program's shared settings and runtime values in one lazily created object that every
 * caller reaches through getInstance. Its fields cover the window position and ruler size, the
 * opacity values, ten theme slots plus the current theme, several on/off flags, and the captured
 * image with its zoom and picture points. Every setter stores its argument as given, except two:
 * setOpacity clamps into MIN_OPACITY..MAX_OPACITY and setCurrentZoom raises values below 1 to 1.
 * Because all readers and writers share the one object, a value stored by one part of the program
 * is what every other part reads next.
 */
package main;

import java.awt.Point;
import java.awt.image.BufferedImage;

import themes.Theme;
import themes.Theme0;
import themes.Theme1;
import themes.Theme2;
import themes.Theme3;
import themes.Theme4;
import themes.Theme5;
import themes.Theme6;
import themes.Theme7;
import themes.Theme8;
import themes.Theme9;

public class AppState{
	
	/**
	 * Lower bound used by setOpacity; a request of 0.1f is stored as 0.3f.
	 */
	public static final float MIN_OPACITY = 0.3f;
	/**
	 * Upper bound used by setOpacity; a request of 1.0f is stored as 0.99f, so the stored opacity
	 * stays just below fully opaque.
	 */
	public static final float MAX_OPACITY = 0.99f;
	
	/**
	 * Null until the first getInstance call creates it; after that the same object is returned
	 * each time.
	 */
	private static AppState instance;
	
	private int windowMinBoxDim = 60;
	private int minDrawBoxDim = 100;

	private Theme currentTheme = new Theme1();
	/**
	 * Both position fields start at -1 and keep that value until a setter stores a real
	 * coordinate.
	 */
	private int windowXPos = -1;
	private int windowYPos = -1;
	private int rulerWidth = 650;
	private int rulerHeight = 60;
	private float opacity = 0.85f;
	/**
	 * Stored and returned without clamping, unlike opacity, so it can hold 1.0f, which is above
	 * MAX_OPACITY.
	 */
	private float opacityBeforeImageCapture = 1.0f;
	private boolean selectionBoxStaysVisible = true;
	
	/**
	 * Each of the ten slots starts as a fresh instance of its numbered class. The setters replace
	 * a slot without any check, so a slot can also be set to null.
	 */
	private Theme theme1 = new Theme1();
	private Theme theme2 = new Theme2();
	private Theme theme3 = new Theme3();
	private Theme theme4 = new Theme4();
	private Theme theme5 = new Theme5();
	private Theme theme6 = new Theme6();
	private Theme theme7 = new Theme7();
	private Theme theme8 = new Theme8();
	private Theme theme9 = new Theme9();
	private Theme theme0 = new Theme0();
	
	private boolean automaticallyCheckForUpdates = false;
	/**
	 * False until setTransparencySupported is called.
	 */
	private boolean isTransparencySupported; //whether transparency is supported on this OS/graphics config
	
	private boolean copyMeasurementToClipBoard = true;
	
	/**
	 * Stays null until setCapturedImage is called, so readers must handle the null case.
	 */
	private BufferedImage capturedImage = null;
	/**
	 * Starts at 1, and setCurrentZoom keeps it at 1 or above.
	 */
	private int currentZoom = 1;
	/**
	 * Both points start at (-1, -1). The getters return the stored Point object itself, so a
	 * caller that changes its x or y changes the shared state directly.
	 */
	private Point picturePoint = new Point(-1, -1);
	private Point picturePointStartDragging = new Point(-1, -1);
	
	
	/**
	 * Private, so the only way to get an instance is through getInstance.
	 */
	private AppState(){}
	
	/**
	 * The first call creates the object and sets its current theme to a new Theme1; every later
	 * call skips the null branch and returns that same object.
	 */
	public static AppState getInstance(){
		if (instance == null){
			instance = new AppState();
			instance.currentTheme = new Theme1();
		}
		return instance;
	}
	
	/** The minimum size (in pixels) of a box's height/width. */
	public int getWindowMinBoxSize(){
		// Reads the same field as getWindowMinBoxDim, so both getters always agree.
		return windowMinBoxDim;
	}
	public int getMinDrawBoxDim() {
		return minDrawBoxDim;
	}
	public void setMinDrawBoxDim(int minDrawBoxDim) {
		this.minDrawBoxDim = minDrawBoxDim;
	}
	public Theme getCurrentTheme() {
		return currentTheme;
	}
	public void setCurrentTheme(Theme currentTheme) {
		this.currentTheme = currentTheme;
	}
	
	
	public int getWindowMinBoxDim() {
		return windowMinBoxDim;
	}
	public void setWindowMinBoxDim(int windowMinBoxDim) {
		this.windowMinBoxDim = windowMinBoxDim;
	}
	public int getWindowXPos() {
		return windowXPos;
	}
	public void setWindowXPos(int windowXPos) {
		this.windowXPos = windowXPos;
	}
	public int getWindowYPos() {
		return windowYPos;
	}
	public void setWindowYPos(int windowYPos) {
		this.windowYPos = windowYPos;
	}
	public int getRulerWidth() {
		return rulerWidth;
	}
	public void setRulerWidth(int rulerWidth) {
		this.rulerWidth = rulerWidth;
	}
	public int getRulerHeight() {
		return rulerHeight;
	}
	public void setRulerHeight(int rulerHeight) {
		this.rulerHeight = rulerHeight;
	}
	public float getOpacity() {
		return opacity;
	}
	/**
	 * Values above MAX_OPACITY or below MIN_OPACITY are replaced by that bound, while values in
	 * range pass through: 1.2f becomes 0.99f, 0.1f becomes 0.3f, and 0.5f stays 0.5f. NaN fails
	 * both comparisons, so it is stored as is.
	 */
	public void setOpacity(float opacity) {
		if (opacity > MAX_OPACITY){
			opacity = MAX_OPACITY;
		} else if (opacity < MIN_OPACITY){
			opacity = MIN_OPACITY;
		}
		this.opacity = opacity;
	}

	public float getOpacityBeforeImageCapture() {
		return opacityBeforeImageCapture;
	}
	public void setOpacityBeforeImageCapture(float opacityBeforeImageCapture) {
		this.opacityBeforeImageCapture = opacityBeforeImageCapture;
	}
	public boolean isSelectionBoxStaysVisible() {
		return selectionBoxStaysVisible;
	}
	public void setSelectionBoxStaysVisible(boolean selectionBoxStaysVisible) {
		this.selectionBoxStaysVisible = selectionBoxStaysVisible;
	}

	public boolean isAutomaticallyCheckForUpdates() {
		return automaticallyCheckForUpdates;
	}

	public void setAutomaticallyCheckForUpdates(
			boolean automaticallyCheckForUpdates) {
		this.automaticallyCheckForUpdates = automaticallyCheckForUpdates;
	}	
	
	public Theme getTheme0() {
		return theme0;
	}

	public void setTheme0(Theme theme0) {
		this.theme0 = theme0;
	}

	public Theme getTheme1() {
		return theme1;
	}

	public void setTheme1(Theme theme1) {
		this.theme1 = theme1;
	}

	public Theme getTheme2() {
		return theme2;
	}

	public void setTheme2(Theme theme2) {
		this.theme2 = theme2;
	}

	public Theme getTheme3() {
		return theme3;
	}

	public void setTheme3(Theme theme3) {
		this.theme3 = theme3;
	}

	public Theme getTheme4() {
		return theme4;
	}

	public void setTheme4(Theme theme4) {
		this.theme4 = theme4;
	}

	public Theme getTheme5() {
		return theme5;
	}

	public void setTheme5(Theme theme5) {
		this.theme5 = theme5;
	}

	public Theme getTheme6() {
		return theme6;
	}

	public void setTheme6(Theme theme6) {
		this.theme6 = theme6;
	}

	public Theme getTheme7() {
		return theme7;
	}

	public void setTheme7(Theme theme7) {
		this.theme7 = theme7;
	}

	public Theme getTheme8() {
		return theme8;
	}

	public void setTheme8(Theme theme8) {
		this.theme8 = theme8;
	}

	public Theme getTheme9() {
		return theme9;
	}

	public void setTheme9(Theme theme9) {
		this.theme9 = theme9;
	}

	public boolean isTransparencySupported() {
		return isTransparencySupported;
	}

	public void setTransparencySupported(boolean transparencySupported) {
		this.isTransparencySupported = transparencySupported;
	}

	public boolean isCopyMeasurementToClipBoard() {
		return copyMeasurementToClipBoard;
	}

	public void setCopyMeasurementToClipBoard(boolean copyMeasurementToClipBoard) {
		this.copyMeasurementToClipBoard = copyMeasurementToClipBoard;
	}

	public BufferedImage getCapturedImage() {
		return capturedImage;
	}

	public void setCapturedImage(BufferedImage capturedImage) {
		this.capturedImage = capturedImage;
	}

	public int getCurrentZoom() {
		return currentZoom;
	}

	/**
	 * Anything below 1 is stored as 1, so both 0 and -3 become 1, while 4 stays 4.
	 */
	public void setCurrentZoom(int currentZoom) {
		if (currentZoom < 1){
			currentZoom = 1;
		}
		this.currentZoom = currentZoom;
	}

	public Point getPicturePoint() {
		return picturePoint;
	}

	/**
	 * Stores the reference that was passed in, including null; getPicturePoint then returns that
	 * same object.
	 */
	public void setPicturePoint(Point picturePoint) {
		this.picturePoint = picturePoint;
	}

	public Point getPicturePointStartDragging() {
		return picturePointStartDragging;
	}

	public void setPicturePointStartDragging(Point picturePointStartDragging) {
		this.picturePointStartDragging = picturePointStartDragging;
	}
}
