package main;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.SwingUtilities;

public class FrameUtilities {
	/**
	 * Returns the component itself if it is a Frame, otherwise its nearest Frame ancestor. Returns
	 * null when there is none.
	 */
	public static Frame getParentFrame(Component childComponent){
		Frame owner;
		if ( childComponent instanceof Frame ){
			 owner = (Frame) childComponent;
		} else {
			// work our way up through the parents to find the parent frame
			 owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, childComponent);
		}
		return owner;
	}
}
