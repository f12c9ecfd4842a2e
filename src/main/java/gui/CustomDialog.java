package gui;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A modal dialog of the given size, placed over the ruler that owns it.
 */
@SuppressWarnings("serial")
public class CustomDialog extends JDialog {

	/**
	 * @param owner The frame of the ruler
	 * @param title The title of the dialog
	 * @param size The size of the dialog
	 */
	public CustomDialog(JFrame owner, String title, Dimension size) {
		super(owner, title, true);
		setSize(size);
	}

	/**
	 * Makes the given panel the content of the dialog, at the dialog's size (the title bar comes on top).
	 * 
	 * @param mainPanel The panel holding everything the dialog shows
	 */
	public void setMainPanel(JPanel mainPanel) {
		mainPanel.setPreferredSize(getSize());
		setContentPane(mainPanel);
		pack();
		setLocationRelativeTo(getOwner());
	}
}
