package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingWorker;

import main.AppState;
import main.Configuration;
import main.FrameUtilities;
import main.UpdateChecker;

/**
 * Popup menu of app actions plus a Settings submenu whose checkboxes write straight into the
 * AppState singleton. Each checkbox shows the AppState value read when the popup is built.
 */
@SuppressWarnings("serial")
public class SettingsPopup extends JPopupMenu {

	/**
	 * The panel that holds the popup
	 */
	private MainPanel parentPanel;

	/**
	 * The checkbox that determines if the selection box stays visible
	 */
	private JCheckBox selectionBoxStaysVisibleCheckBox;

	/**
	 * The checkbox that determines if the app automatically checks for update
	 */
	private JCheckBox automaticallyCheckForUpdatesCheckBox;

	/**
	 * The checkbox that determines if the app copies output to the clipboard
	 */
	private JCheckBox copyMeasurementToClipboardCheckBox;
	
	/**
	 * Constructor for the class, takes in the parent panel that holds the
	 * component
	 * 
	 * @param parentPanel The panel holding the component
	 */
	public SettingsPopup(MainPanel parentPanel) {
		this.parentPanel = parentPanel;
		initialize();
	}

	/**
	 * initializes the popup
	 */
	private void initialize() {
		selectionBoxStaysVisibleCheckBox = new JCheckBox("Selection box stays visible");
		automaticallyCheckForUpdatesCheckBox = new JCheckBox("Automatically check for updates");
		copyMeasurementToClipboardCheckBox = new JCheckBox("Copy measurement to clipboard");
		// The letters in italics are display text only; these items register no accelerators.
		JMenuItem takePictureMenuItem = new JMenuItem("<html>Capture image <i>(P)</i></html>", new ImageIcon("icons/camera.png"));
		JMenuItem clearPictureMenuItem = new JMenuItem("<html>Clear image <i>(C)</i></html>", new ImageIcon("icons/clearPhoto.png"));
		
		JMenuItem helpMenuItem = new JMenuItem("<html>Help <i>(F1)</i></html>", new ImageIcon("icons/help.png"));
		JMenuItem checkForUpdateMenuItem = new JMenuItem("Check for update", new ImageIcon("icons/update.png"));
		JMenuItem aboutMenuItem = new JMenuItem("<html>About <i>(A)</i></html>", new ImageIcon("icons/about.png"));
		JMenuItem closeMenuItem = new JMenuItem("<html>Exit <i>(Esc)</i></html>", new ImageIcon("icons/close.png"));
		
		// Must run after the three checkboxes are created above. Within this class this is the
		// only place they are synced from AppState, so they reflect the values at construction
		// time.
		setSettingsInMenu();

		takePictureMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				parentPanel.takePicture();
			}
		});
		
		clearPictureMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				parentPanel.clearImage();
			}
		});
		
		helpMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				HelpDialog helpDialog = new HelpDialog(parentPanel);
				helpDialog.setVisible(true);
			}

		});
		checkForUpdateMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Passing false means an explicit request always shows a result, even when no
				// update is available.
				checkForUpdateAction(false);
			}
		});
		aboutMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				AboutDialog aboutDialog = new AboutDialog(parentPanel);
				aboutDialog.setVisible(true);
			}

		});
		closeMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Configuration is saved before the JVM exits; the cast requires the panel's
				// top-level frame to be a JFrame.
				Configuration.saveConfiguration((JFrame) FrameUtilities.getParentFrame(parentPanel));
				System.exit(0);
			}

		});
		selectionBoxStaysVisibleCheckBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The popup is hidden first, then the new value is stored; repaint() here is the
				// popup's own.
				setVisible(false);
				AppState.getInstance().setSelectionBoxStaysVisible(selectionBoxStaysVisibleCheckBox.isSelected());
				repaint();
			}

		});
		automaticallyCheckForUpdatesCheckBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				AppState.getInstance().setAutomaticallyCheckForUpdates(automaticallyCheckForUpdatesCheckBox.isSelected());
			}

		});
		copyMeasurementToClipboardCheckBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				AppState.getInstance().setCopyMeasurementToClipBoard(copyMeasurementToClipboardCheckBox.isSelected());
			}

		});
		JMenu settingsSubMenu = new JMenu("Settings");
		settingsSubMenu.setIcon(new ImageIcon("icons/settings.png"));
		settingsSubMenu.add(selectionBoxStaysVisibleCheckBox);
		settingsSubMenu.add(automaticallyCheckForUpdatesCheckBox);
		settingsSubMenu.add(copyMeasurementToClipboardCheckBox);
		JMenuItem themeMenu = new JMenuItem("Theme");
		themeMenu.setIcon(new ImageIcon("icons/theme.png"));
		themeMenu.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				ThemeDialog dialog = new ThemeDialog(parentPanel);
				dialog.setVisible(true);
			}

		});
		add(themeMenu);
		addSeparator();
		add(settingsSubMenu);
		addSeparator();
		add(takePictureMenuItem);
		add(clearPictureMenuItem);
		addSeparator();
		add(helpMenuItem);
		add(checkForUpdateMenuItem);
		add(aboutMenuItem);
		add(closeMenuItem);
		// Height is 15 px per component, separators included. With the 11 components added above
		// that gives 140 x 165, so this call must stay after the last add.
		setPopupSize(140, getComponentCount() * 15);
	}

	/**
	 * Sets the actual values in the configuration menu
	 */
	private void setSettingsInMenu() {
		selectionBoxStaysVisibleCheckBox.setSelected(AppState.getInstance().isSelectionBoxStaysVisible());
		automaticallyCheckForUpdatesCheckBox.setSelected(AppState.getInstance().isAutomaticallyCheckForUpdates());
		copyMeasurementToClipboardCheckBox.setSelected(AppState.getInstance().isCopyMeasurementToClipBoard());
	}
	
	/**
	 * This action checks for available updates and does this in a background thread.
	 * The boolean that is passed in determines if a result only needs to be shown
	 * if an update is available or if it should always show a message
	 * 
	 * @param onlyShowMessageWhenUpdateIsAvailable boolean determining if a message should
	 * 		always be shown or only when an update is available
	 */
	private void checkForUpdateAction(boolean onlyShowMessageWhenUpdateIsAvailable) {
		// doInBackground runs off the event dispatch thread so the UI stays responsive during the
		// check. Its result is never read, so an exception thrown there is held by the worker and
		// not rethrown here.
		SwingWorker worker = new SwingWorker() {

			@Override
			protected Object doInBackground() throws Exception {
				UpdateChecker updateChecker = new UpdateChecker(
						FrameUtilities.getParentFrame(parentPanel), onlyShowMessageWhenUpdateIsAvailable);
				updateChecker.checkForUpdate();
				return null;
			}
		};
		worker.execute();
	}
}
