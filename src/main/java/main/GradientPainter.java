/*
 * Builds SwingX CompoundPainter backgrounds. The main layer is a gradient veil that runs from a
 * translucent copy of a colour to the colour itself, and it can optionally sit over pinstripes and
 * over a solid fill of a parent's background. Each object keeps its own direction, pinstripe flag
 * and colour, and getInstance returns a new object on every call, so none of these settings are
 * shared between callers. The shorter getPainter overloads fill in the stored colour or flag. The
 * full overload also stores the colour it is given, so the next call without a colour reuses it.
 */
package main;

import java.awt.Color;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.geom.Point2D;

import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.PinstripePainter;
import org.jdesktop.swingx.painter.RectanglePainter;

public class GradientPainter {
	
	public static Color BLUE = new Color(103, 134, 193);
	public static Color GREEN = new Color(12, 167, 48);
	public static Color ORANGE = new Color(243, 146, 32);
	public static Color RED = new Color(207, 12, 12);
	public static Color YELLOW = new Color(234, 236, 74);
	public static Color PURPLE = new Color(137, 29, 96);
	public static Color GRAY = Color.gray;
	
	/**
	 * Direction codes checked in getPainter. A value outside 0 to 3 matches none of the branches
	 * and gets the top-to-bottom gradient.
	 */
	public static int TOP_TO_BOTTOM = 0;
	public static int BOTTOM_TO_TOP = 1;
	public static int LEFT_TO_RIGHT = 2;
	public static int RIGHT_TO_LEFT = 3;

	private int gradientDirection = TOP_TO_BOTTOM;
	private boolean usePinstripes;
	private Color color = GRAY;

	public static GradientPainter getInstance(){
		return new GradientPainter();
	}


	/**
	 * Uses the stored colour and pinstripe flag, with no background fill because there is no
	 * parent.
	 */
	public CompoundPainter getPainter() {
		return getPainter(null, color, usePinstripes);
	}
	public CompoundPainter getPainter(Container parent) {
		return getPainter(parent, color, usePinstripes);
	}
	public CompoundPainter getPainter(Color color, boolean usePinstripes) {
		return getPainter(null, color, usePinstripes);	
	}


	/**
	 * Assembles the painter layers that each combination of inputs calls for. A null colour throws
	 * a NullPointerException when its components are read for the translucent copy.
	 */
	public CompoundPainter getPainter(Container parent, Color color,
			boolean usePinstripes) {
		// Overwrites the stored colour, so a later getPainter() or getColor() returns this one.
		this.color = color;

		// Same RGB with alpha 75 of 255, about 29% opaque. For GREEN (12, 167, 48), the copy is
		// (12, 167, 48, 75).
		Color translucent = new Color(color.getRed(), color.getGreen(), color.getBlue(), 75);
		// Set before the direction check so that an unknown direction code falls back to top to
		// bottom.
		GradientPaint colorToTranslucent = getTopToBottomGradientPaint(translucent, color);

		if (getGradientDirection() == TOP_TO_BOTTOM){
			colorToTranslucent = getTopToBottomGradientPaint(translucent, color);
		} else if (getGradientDirection() == BOTTOM_TO_TOP){
			colorToTranslucent = getBottomToTopGradientPaint(translucent, color);
		} else if (getGradientDirection() == LEFT_TO_RIGHT){
			colorToTranslucent = getLeftToRightGradientPaint(translucent, color);
		} else if (getGradientDirection() == RIGHT_TO_LEFT){
			colorToTranslucent = getRightToLeftGradientPaint(translucent, color);
		} 			

		// The gradient points lie in a 0 to 1 range, which the stretched paint maps onto the
		// painted area, so the gradient scales with the component.
		MattePainter veil = new MattePainter( colorToTranslucent);
		veil.setPaintStretched(true);

		// Stripes drawn at a 45-degree angle.
		PinstripePainter pinstripePainter = new PinstripePainter(45.0);


		RectanglePainter backgroundPainter = null;
		if (parent != null){
			// Solid fill in the parent's current background colour, with no border paint.
			backgroundPainter = new RectanglePainter(parent.getBackground(), null);
		}

		CompoundPainter compoundPainter = null;
		
		// The painters run in array order, so the first entry is drawn at the bottom. The
		// background fill, if any, comes first, then the pinstripes, then the veil on top.
		if (usePinstripes){
			if (backgroundPainter != null){
				compoundPainter = new CompoundPainter(new Painter[]{backgroundPainter, pinstripePainter, veil});
			} else {
				compoundPainter = new CompoundPainter(new Painter[]{pinstripePainter, veil});
			}
		} else if (backgroundPainter != null){
			compoundPainter = new CompoundPainter(new Painter[]{backgroundPainter, veil});
		} else{
			compoundPainter = new CompoundPainter(new Painter[]{veil});
		}
		compoundPainter.setAntialiasing(true);
		return compoundPainter;
	}
	/**
	 * Creates a top to bottom gradient paint from the translucent colour 
	 * to the given colour.
	 * 
	 * @param translucent The translucent variant of the colour.
	 * @param color The colour to base the gradient on.
	 * @return The gradient paint.
	 */
	private GradientPaint getTopToBottomGradientPaint(Color translucent, Color color) {
		
		// Because the paint is not cyclic, y from 0 to 0.4 stays fully translucent, and from 0.4
		// to 1 it blends to the full colour. At y = 0.7 the colour is halfway between the two.
		GradientPaint paint = new GradientPaint(
				new Point2D.Double(0, 0.40), 
				translucent, 
				new Point2D.Double(0, 1), 
				color);
		return paint;
	}
	private GradientPaint getBottomToTopGradientPaint(Color translucent, Color color) {
		// The mirror of top to bottom: the translucent end is at the bottom edge (y = 1), and the
		// full colour is reached at y = 0.4 and held for everything above it.
		GradientPaint paint = new GradientPaint(
				new Point2D.Double(0, 1), 
				translucent, 
				new Point2D.Double(0, 0.4), 
				color);
		return paint;
	}

	private GradientPaint getLeftToRightGradientPaint(Color translucent, Color color) {
		// Horizontal version: x from 0 to 0.4 stays translucent, then it blends to the full colour
		// at the right edge.
		GradientPaint paint = new GradientPaint(
				new Point2D.Double(0.4, 0), 
				translucent, 
				new Point2D.Double(1, 0), 
				color);
		return paint;
	}
	private GradientPaint getRightToLeftGradientPaint(Color translucent, Color color) {
		// The translucent end is at the right edge, and the full colour is reached at x = 0.4 and
		// held to the left of it.
		GradientPaint paint = new GradientPaint(
				new Point2D.Double(1, 0), 
				translucent, 
				new Point2D.Double(0.4, 0), 
				color);
		return paint;
	}
	public int getGradientDirection() {
		return gradientDirection;
	}
	public void setGradientDirection(int gradientDirection) {
		// Stored without checking; any code other than 0 to 3 behaves like TOP_TO_BOTTOM.
		this.gradientDirection = gradientDirection;
	}
	public boolean isUsePinstripes() {
		return usePinstripes;
	}
	public void setUsePinstripes(boolean usePinstripes) {
		this.usePinstripes = usePinstripes;
	}
	public Color getColor() {
		return color;
	}
	public void setColor(Color color) {
		// Replaced by whatever colour the next full getPainter call receives.
		this.color = color;
	}




}
