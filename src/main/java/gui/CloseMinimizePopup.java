package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import main.Configuration;
import main.FrameUtilities;

/**
 * The popup of the arrow button: minimizes the ruler or exits the program.
 */
@SuppressWarnings("serial")
public class CloseMinimizePopup extends JPopupMenu {

	/**
	 * The panel that holds the popup
	 */
	private MainPanel parentPanel;

	/**
	 * @param parentPanel The panel holding the component
	 */
	public CloseMinimizePopup(MainPanel parentPanel) {
		this.parentPanel = parentPanel;
		initialize();
	}

	/**
	 * initializes the popup
	 */
	private void initialize() {
		JMenuItem minimizeMenuItem = new JMenuItem("Minimize");
		JMenuItem closeMenuItem = new JMenuItem("<html>Exit <i>(Esc)</i></html>", new ImageIcon("icons/close.png"));

		minimizeMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				parentPanel.minimizeRuler();
			}
		});
		closeMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Configuration.saveConfiguration((JFrame) FrameUtilities.getParentFrame(parentPanel));
				System.exit(0);
			}
		});
		add(minimizeMenuItem);
		add(closeMenuItem);
	}
}
