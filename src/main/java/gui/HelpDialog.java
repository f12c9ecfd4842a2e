/*
 * Builds the ruler's help window: a scrolling HTML label holding the user guide, above a bar with
 * a single Ok button that closes the window. The constructor passes a frame found from the parent
 * component, the title and a 600 by 600 size to the superclass, then calls initialize. initialize
 * puts the text pane from createMainPanel in the centre of a BorderLayout panel and the button bar
 * from createButtonPanel at the bottom, then hands that panel to setMainPanel. createMainPanel
 * keeps its scroll pane in a field so that the mouse wheel listener it attaches can later move
 * that pane's vertical scroll bar.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import main.FrameUtilities;
import main.GradientPainter;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;

public class HelpDialog extends CustomDialog {
	/**
	 * Assigned in createMainPanel before the wheel listener is attached, and read by that listener
	 * each time the wheel turns over the pane.
	 */
	private JScrollPane scrollPane;
	
	public HelpDialog(JComponent parent) {
		// The frame lookup's result is cast to JFrame, so a parent whose frame is some other
		// Window type throws ClassCastException here, before any content exists.
		super((JFrame) FrameUtilities.getParentFrame(parent), "Help", new Dimension(600, 600));
		
		// Runs after the superclass constructor, so setMainPanel is only called on a fully built
		// dialog; the content is built once per dialog instance.
		initialize();
	}
	
	private void initialize() {
		JPanel mainPanel = new JPanel();
		
		mainPanel.setLayout(new BorderLayout());
		// The text pane sits in CENTER, so it takes all space the button bar in SOUTH does not use
		// and absorbs any resizing.
		mainPanel.add(createMainPanel(), BorderLayout.CENTER);
		mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);
		
		setMainPanel(mainPanel);
	}
	
	private JComponent createMainPanel() {
		JXLabel label = new JXLabel();
		GradientPainter painter = new GradientPainter();
		painter.setColor(Color.GRAY);
		painter.setGradientDirection(GradientPainter.BOTTOM_TO_TOP);
		
		// The label paints this gradient behind the text; the button bar uses the same gray with
		// the opposite direction constant.
		label.setBackgroundPainter(painter.getPainter());
		
		label.setText(buildHelpText());
		// Without TOP alignment, text shorter than the viewport would sit centred vertically
		// instead of starting at the top.
		label.setVerticalAlignment(SwingConstants.TOP);
		// The label is the viewport view, so the text scrolls whenever its preferred size is
		// larger than the space the 600 by 600 dialog leaves for it.
		scrollPane = new JScrollPane(label);
		// Adds wheel scrolling at a fixed step of 30 pixels per notch; see
		// getTextPaneMouseWheelListener.
		scrollPane.addMouseWheelListener(getTextPaneMouseWheelListener());
		
		return scrollPane;
	}
	
	/**
	 * Builds the help content as one HTML string, in order: title, General, moving, resizing,
	 * transparency, measuring, image capture, clipboard capture, themes, settings, then a keyboard
	 * shortcut table. The string is rebuilt on each call and does not depend on any state.
	 */
	private String buildHelpText() {
		StringBuilder text = new StringBuilder();
		
		// The leading html tag makes Swing render the label text as HTML; without it every tag
		// would show as literal text. It pairs with the closing tag appended just before the
		// return.
		text.append("<html>");
		text.append("<b><H3>Pixel Ace</H3></b>");
		// Each line break is written as an explicit br tag, so the widths of these source lines
		// decide where the help text wraps.
		text.append("<br>");
		text.append("<b><u>General</u></b>");
		text.append("<br>");
		text.append("Pixel Ace is a utility used to measure (in pixels) the size of items on your monitor.");
		text.append("<br><br>");
		text.append("<b><u>Moving the ruler</u></b>");
		text.append("<br>");
		text.append("You can move the ruler simply by left clicking anywhere on the ruler, then dragging the ");
		text.append("<br>ruler to any place on your computer's monitor.");
		text.append("<br><br>");
		text.append("<b><u>Resizing the ruler</u></b>");
		text.append("<br>");
		text.append("You can resize the ruler as needed.  To resize the ruler, simply move your mouse cursor ");
		text.append("<br>to right, bottom, or bottom right side of the ruler.  When your cursor changes to a ");
		text.append("<br>double arrow, you can then left click and (keeping the mouse button down) drag the ");
		text.append("<br>ruler to the desired size.  You will notice that you can reize the ruler to be in a box ");
		text.append("<br>shape.  The reasons for this is discussed in the section below entitled <i>Measuring items</i>");
		
		text.append("<br><br>");
		text.append("<b><u>Adjusting the transparency of the ruler</u></b>");
		text.append("<br>");
		text.append("If your operation system allows transparency, you can adjust the transparency of the ruler by ");
		text.append("<br>scrolling with your mouse wheel.  If you scroll down on your mouse wheel, the ruler will become ");
		text.append("<br>more transparent.  If you scroll up with your mouse wheel, the window will become more opaque.");
		text.append("<br>This is very helpful when you want to measure something behind the ruler; especially when the ");
		text.append("<br>ruler is enlarged in a box view.");
		
		text.append("<br><br>");
		text.append("<b><u>Measuring items</u></b>");
		text.append("<br>");
		text.append("You can measure items on your computer a number of ways.  You can line up the ruler with the '0' mark ");
		text.append("<br>on the ruler and then move your mouse to the end of the item you are measuring to get the size of the ");
		text.append("<br>item on the window.  If you don't want to take the time to line up the item on the window, you can ");
		text.append("<br>move your mouse to where the marker is lined up with the item you are measuring then click and hold ");
		text.append("<br>down the right mouse button and move your mouse to the other end of what you are measuring.  This will ");
		text.append("<br>show you the size of the item from when you started clicking to where your mouse ends up on the ruler. ");
		text.append("<br>If you enlarge the ruler to a box shape, you can then place the box over a place on your monitor and ");
		text.append("<br>measure both the height and width of an item.  To do this, place your ruler over the item you are want ");
		text.append("<br>measured.  Then, place your mouse at the top left corner of what you are wanting to measure and click ");
		text.append("<br>and hold the right mouse button down.  When dragging to the bottom right corner of what you are ");
		text.append("<br>measuring, you will see the width and height shown to you in the window. If you are having a hard time");
		text.append("<br>seeing the window behind the ruler, simply adjust the transparency by using the scroll wheel.  You can ");
		text.append("<br>adjust the transparency while the right mouse button is down.");
		text.append("<br>When ever you let go of the left mouse button, the value is stored on your clip board so you can paste ");
		text.append("<br>the value after the measurement.");
		
		text.append("<br><br>");
		text.append("<b><u>Capturing image</b></u>");
		text.append("<br>");
		text.append("You can capture the image behind the ruler.  To do so, simply click on the settings button and select ");
		text.append("<br><i>Capture Image</i>.  The image of whatever is behind the ruler will be placed on the ruler.  From there, ");
		text.append("<br>You can zoom in on the image by either holding the control key down and using the mouse wheel, or using ");
		text.append("<br>the plus (+) and minus (-) keys on the keyboard to zoom in and out.  You can also move the image on the ");
		text.append("<br>ruler with the arrow keys on the keyboard or dragging it with your mouse while the Control key on your ");
		text.append("<br>keyboard down.  Once you clear the image (by clicking the <i>Clear image</i> option in the menu), the ");
		text.append("<br>ruler will behave in it's original manner");
		
		text.append("<br><br>");
		text.append("<b><u>Capturing image to clipboard</b></u>");
		text.append("<br>");
		text.append("You can capture the image behind the ruler to the clipboard.  To do so, simply click and drag (just as you ");
		text.append("<br>would when measuring) using the center mouse button (or mouse wheel).  After releasing the mouse wheel ");
		text.append("<br>button, the program will create a screenshot of the window under the ruler which is in the bounds that ");
		text.append("<br>you dragged to the clipboard.  You can then paste that image into a document, email, or other program. ");
		text.append("<br>Please note that this will not copy the image to the ruler like the 'Capture image' option does.");
		
		text.append("<br><br>");
		text.append("<b><u>Color themes</u></b>");
		text.append("<br>You can set a color theme to the ruler.  This is either done by hitting the numbers 0-9 on the keyboard ");
		text.append("<br>or clicking on the settings button at the top left corner of the ruler and selecting the theme you desire. ");
		text.append("<br>Each theme is customizable.");
		
		text.append("<br><br>");
		text.append("<b><u>Settings</u></b>");
		text.append("<br>");
		text.append("<i>Selection Box Stays Visible - </i> If this option is checked, it will leave an outline of the measurement made ");
		text.append("<br>when measuring something with a right-click and drag and when the ruler is in box form.  This will allow you ");
		text.append("<br>to see the last measurement you made and also allow you to position it over other items on the screen to ");
		text.append("<br>compare the size.");
		text.append("<br>");
		text.append("<i>Automatically Check For Updates - </i> If this option is checked, the program will check for updates every time ");
		text.append("<br>the program is launched.");
		text.append("<br>");
		text.append("<i>Copy measurement to clipboard - </i> With this option checked, any measurement taken by right clicking and dragging ");
		text.append("<br>will be copied to the clipboard.");
		
		text.append("<br><br>");
		text.append("<b><u>Keyboard shortcuts</b></u>");
		// The pre block keeps runs of spaces, so the descriptions line up in one column after key
		// names of different lengths; the br tags inside it still start new rows.
		text.append("<font face='verdana'>");
		text.append("<pre>");
		text.append("<br><i>Escape</i>      Close the pixel ruler");
		text.append("<br><i>F1</i>          Shows this help dialog");
		text.append("<br><i>T</i>           Opens the theme settings");
		text.append("<br><i>U</i>           Checks for an update on the web");
		text.append("<br><i>A</i>           Shows the about dialog");
		text.append("<br><i>P</i>           Captures image (picture) of what is behind the ruler and places it on the ruler");
		text.append("<br><i>C</i>           Clears the image (picture) off of the ruler");
		text.append("<br><i>+</i>           Zooms in on an image that is placed on ruler (from capturing image) (Can also use Ctrl + Mouse wheel)");
		text.append("<br><i>-</i>           Zooms out from an image that is placed on the ruler (Can also use Ctrl + Mouse wheel)");
		text.append("<br><i>Up arrow</i>    Moving an image up on the ruler (Can also use Ctrl + Click and drag with mouse)");
		text.append("<br><i>Down arrow</i>  Moving an image down on the ruler (Can also use Ctrl + Click and drag with mouse)");
		text.append("<br><i>Left arrow</i>  Moving an image left on the ruler (Can also use Ctrl + Click and drag with mouse)");
		text.append("<br><i>Right arrow</i> Moving an image right on the ruler (Can also use Ctrl + Click and drag with mouse)");
		text.append("<br><i>Numbers 0-9</i> Switches between the ten different themes");
		text.append("</pre>");
		text.append("</font>");
		
		text.append("</html>");
	
		// The result is a single string set once as the label's text.
		return text.toString();
	}
	
	/**
	 * Builds the bottom bar: a gradient background panel with the Ok button placed at its right
	 * edge.
	 */
	private JComponent createButtonPanel() {
		JXPanel panel = new JXPanel();
        
        // A single column that grows to the panel's full width and aligns its content to the
        // right, so the Ok button stays at the right edge when the dialog widens.
        panel.setLayout(new MigLayout("","right, grow", ""));
        
        GradientPainter painter = new GradientPainter();
		painter.setColor(Color.GRAY);
		painter.setGradientDirection(GradientPainter.TOP_TO_BOTTOM);
		
		panel.setBackgroundPainter(painter.getPainter());
        
        JButton okButton = new JButton("Ok");
        // The listener captures the enclosing dialog, so pressing Ok disposes this help window.
        okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dispose();
			}
        	
        });
        
        panel.add(okButton);
        
		return panel;
	}
	
	/**
	 * Returns a new listener on each call; createMainPanel calls it once and attaches the result
	 * to the scroll pane.
	 */
	private MouseWheelListener getTextPaneMouseWheelListener() {
		return new MouseWheelListener() {

			public void mouseWheelMoved(MouseWheelEvent e) {
				// Moves the vertical bar 30 pixels for each notch of the wheel. For example, a
				// rotation of 2, which is downward, adds 60 to the current value, and a rotation
				// of -1 subtracts 30. setValue keeps the result within the scroll bar's range, so
				// scrolling past either end stops at that end.
				scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getValue() + (e.getWheelRotation() * 30));
			}

		};
	}
}
