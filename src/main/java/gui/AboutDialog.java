/*
 * Builds the modal About box: a gray gradient panel with the program name, version and release
 * date in one centered column, and an Ok button that disposes the dialog. The constructor gives
 * CustomDialog the owning frame and the fixed 300 by 180 size before initialize runs, because
 * setMainPanel takes the panel's preferred size from the dialog's size.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

import main.FrameUtilities;
import main.GradientPainter;
import main.ProgramConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Shows the name, version and release date of the program.
 */
@SuppressWarnings("serial")
public class AboutDialog extends CustomDialog {

	public AboutDialog(JComponent parent) {
		super((JFrame) FrameUtilities.getParentFrame(parent), "About", new Dimension(300, 180));

		initialize();
	}

	private void initialize() {
		JXPanel panel = new JXPanel();
		GradientPainter painter = new GradientPainter();
		painter.setColor(Color.GRAY);
		painter.setGradientDirection(GradientPainter.BOTTOM_TO_TOP);
		panel.setBackgroundPainter(painter.getPainter());
		// Makes one growing, centered column; the push gap before the fourth row sends the Ok
		// button to the bottom, under the three labels.
		panel.setLayout(new MigLayout("wrap 1", "[center, grow]", "[][][]push[]"));

		JButton okButton = new JButton("Ok");
		okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dispose();
			}

		});

		panel.add(new JLabel("<html><H3>Pixel Ace</H3></html>"));
		panel.add(new JLabel("Version " + ProgramConstants.VERSION));
		panel.add(new JLabel("Released " + ProgramConstants.RELEASE_DATE));
		panel.add(okButton, "right");

		setMainPanel(panel);
	}
}
