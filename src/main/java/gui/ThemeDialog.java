package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import main.AppState;
import main.FrameUtilities;
import main.GradientPainter;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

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

/**
 * Theme dialog that allows to customize different color schemes for the ruler
 */
@SuppressWarnings("serial")
public class ThemeDialog extends CustomDialog {

	/**
	 * The combo box that holds all the themes
	 */
	private JComboBox themeSelectionComboBox;
	
	/**
	 * The checkbox that determines if the ruler color is a gradient or not
	 */
	private JCheckBox rulerUsesGradientCheckBox;
	
	/**
	 * Label that holds the color for the ruler
	 */
	private JLabel rulerColorLabel;
	
	/**
	 * Label that holds the color for the numbers
	 */
	private JLabel numberColorLabel;
	
	/**
	 * Label that holds the color for the markers
	 */
	private JLabel markerColorLabel;

	/**
	 * Label that holds the color for the selection box
	 */
	private JLabel selectionBoxColorLabel;

	/**
	 * Label that holds the color for the selection box text
	 */
	private JLabel selectionBoxTextColorLabel;

	/**
	 * The actual ruler panel
	 */
	private MainPanel mainPanelRef;
	
	/**
	 * Label holding the color for the ticker text
	 */
	private JLabel tickerColorLabel;
	
	/**
	 * Button the enables the user to change the theme name
	 */
	private JButton editThemeNameButton;

	/**
	 * Constructor for the class, sets the size and the name of the dialog and
	 * initializes all the contents
	 * 
	 * @param mainPanelRef A reference to the parent panel frame
	 */
	public ThemeDialog(MainPanel mainPanelRef) {
		// The parent's top-level frame must be a JFrame for this cast; the dialog is 400 x 250.
		super((JFrame) FrameUtilities.getParentFrame(mainPanelRef), "Themes", new Dimension(400, 250));
		this.mainPanelRef = mainPanelRef;
		initialize();
	}

	/**
	 * Initializes all the contents of the dialog
	 */
	private void initialize() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		
		// Create the panels
		JPanel centerPanel = createCenterPanel();
		JPanel buttonPanel = createButtonPanel();
		
		// Add the panels to the layout
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		setMainPanel(mainPanel);
	}
	
	/**
	 * Creates the center panel that holds all the configuration options
	 * 
	 * @return Returns the center panel
	 */
	private JXPanel createCenterPanel() {
		JXPanel panel = new JXPanel();
		GradientPainter painter = new GradientPainter();
		painter.setColor(Color.GRAY);
		painter.setGradientDirection(GradientPainter.BOTTOM_TO_TOP);
		panel.setBackgroundPainter(painter.getPainter());
		// Three columns: a fixed 20 px color swatch, a label column that takes only leftover
		// width, and a fixed 15 px column for the edit button. Every row below fills exactly three
		// cells through its span, so a new row must do the same or the grid shifts.
		panel.setLayout(new MigLayout("wrap 3", 
				"[fill, 20!][fill, grow, 0:0][fill, 15!]", ""));
		
		themeSelectionComboBox = new JComboBox();
		
		editThemeNameButton = new JButton();
		editThemeNameButton.setIcon(new ImageIcon("icons/edit.png"));
		editThemeNameButton.setMargin(new Insets(0, 0, 0, 0));
		editThemeNameButton.setMaximumSize(new Dimension(18, 18));
		editThemeNameButton.setToolTipText("Edit theme name");
		editThemeNameButton.setBorder(BorderFactory.createEmptyBorder());
	
		rulerUsesGradientCheckBox = new JCheckBox("Ruler color is gradient"); 
		// Items are loaded and selected before the selection listener is attached below, so
		// filling the box does not switch the current theme.
		loadThemeComboBox();
		setThemeSelectedInComboBox();
		
		Theme currentTheme = AppState.getInstance().getCurrentTheme();
		
		rulerUsesGradientCheckBox.setSelected(currentTheme.rulerColorIsGradient());
		rulerColorLabel = getColorPickerLabel();
		rulerColorLabel.setBackground(currentTheme.getRulerColor());
		numberColorLabel = getColorPickerLabel();
		numberColorLabel.setBackground(currentTheme.getNumberColor());
		markerColorLabel = getColorPickerLabel();
		markerColorLabel.setBackground(currentTheme.getMarkerColor());
		tickerColorLabel = getColorPickerLabel();
		tickerColorLabel.setBackground(currentTheme.getTickerColor());
		selectionBoxColorLabel = getColorPickerLabel();
		selectionBoxColorLabel.setBackground(currentTheme.getSelectionBoxColor());
		selectionBoxTextColorLabel = getColorPickerLabel();
		selectionBoxTextColorLabel.setBackground(currentTheme.getSelectionBoxTextColor());

		themeSelectionComboBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Theme currentTheme = AppState.getInstance().getCurrentTheme();
				// Index order must match loadThemeComboBox and setThemeSelectedInComboBox: index 0
				// is Theme1 through index 8 for Theme9, and index 9 is Theme0. With no selection
				// (index -1) no case matches and the current theme is kept.
				switch(themeSelectionComboBox.getSelectedIndex()) {
					case 0: currentTheme = AppState.getInstance().getTheme1(); break;
					case 1: currentTheme = AppState.getInstance().getTheme2(); break;
					case 2: currentTheme = AppState.getInstance().getTheme3(); break;
					case 3: currentTheme = AppState.getInstance().getTheme4(); break;
					case 4: currentTheme = AppState.getInstance().getTheme5(); break;
					case 5: currentTheme = AppState.getInstance().getTheme6(); break;
					case 6: currentTheme = AppState.getInstance().getTheme7(); break;
					case 7: currentTheme = AppState.getInstance().getTheme8(); break;
					case 8: currentTheme = AppState.getInstance().getTheme9(); break;
					case 9: currentTheme = AppState.getInstance().getTheme0(); break;
				}
				AppState.getInstance().setCurrentTheme(currentTheme);
				// Labels and checkbox are refreshed from the new theme before the ruler painter is
				// rebuilt.
				updateColorLabels();
				mainPanelRef.updatePainter();
				mainPanelRef.repaint();
			}
		});
		editThemeNameButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String newThemeName = JOptionPane.showInputDialog(ThemeDialog.this, 
						"Edit name of theme", AppState.getInstance().getCurrentTheme().getName());
				// Cancel returns null; blank names are ignored as well.
				if(newThemeName != null && !newThemeName.trim().equals("")) {
					updateCurrentThemeName(newThemeName);
				}
			}

		});
		editThemeNameButton.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				editThemeNameButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				editThemeNameButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

		});
		rulerUsesGradientCheckBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Theme currentTheme = AppState.getInstance().getCurrentTheme();
				// The theme object is changed in place; setCurrentTheme is given the same
				// instance.
				currentTheme.setRulerColorIsGradient(rulerUsesGradientCheckBox.isSelected());
				AppState.getInstance().setCurrentTheme(currentTheme);
				mainPanelRef.updatePainter();
				mainPanelRef.repaint();
			}

		});
		panel.add(themeSelectionComboBox, "span 2");
		panel.add(editThemeNameButton);
		panel.add(rulerUsesGradientCheckBox, "span 3");
		panel.add(rulerColorLabel);
		panel.add(new JLabel("Ruler Color"), "span 2");
		panel.add(numberColorLabel);
		panel.add(new JLabel("Periodic Number Color"), "span 2");
		panel.add(markerColorLabel);
		panel.add(new JLabel("Marker Color"), "span 2");
		panel.add(tickerColorLabel);
		panel.add(new JLabel("Ticker Color"), "span 2");
		panel.add(selectionBoxColorLabel);
		panel.add(new JLabel("Selection Box Color"), "span 2");
		panel.add(selectionBoxTextColorLabel);
		panel.add(new JLabel("Selection Box Text Color"), "span 2");
		return panel;
	}

	/**
	 * Loads in all the themes in the combo box
	 */
	private void loadThemeComboBox() {
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme1());
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme2());
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme3());
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme4());
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme5());
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme6());
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme7());
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme8());
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme9());
		themeSelectionComboBox.addItem(AppState.getInstance().getTheme0());
	}
	
	/**
	 * Creates the button panel at the bottom of the dialog
	 * 
	 * @return Returns the button panel
	 */
	private JPanel createButtonPanel() {
		JXPanel panel = new JXPanel();
		panel.setLayout(new MigLayout("", "right, grow", ""));
		GradientPainter painter = new GradientPainter();
		painter.setColor(Color.GRAY);
		painter.setGradientDirection(GradientPainter.TOP_TO_BOTTOM);
		panel.setBackgroundPainter(painter.getPainter());
		JButton okButton = new JButton("Ok");
		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Color, name and gradient changes are applied as they are made, so closing only
				// disposes the dialog and nothing is reverted.
				dispose();
			}
		});
		
		panel.add(okButton);
		return panel;
	}
	
	/**
	 * Sets the correct theme selected in the combo box
	 */
	private void setThemeSelectedInComboBox() {
		Theme currentTheme = AppState.getInstance().getCurrentTheme();
		// If the current theme is none of the ten classes, the box falls back to index 0.
		int index = 0;
		if(currentTheme instanceof Theme1) {
			index = 0;
		} else if(currentTheme instanceof Theme2) {
			index = 1;
		} else if(currentTheme instanceof Theme3) {
			index = 2;
		} else if(currentTheme instanceof Theme4) {
			index = 3;
		} else if(currentTheme instanceof Theme5) {
			index = 4;
		} else if(currentTheme instanceof Theme6) {
			index = 5;
		} else if(currentTheme instanceof Theme7) {
			index = 6;
		} else if(currentTheme instanceof Theme8) {
			index = 7;
		} else if(currentTheme instanceof Theme9) {
			index = 8;
		}  else if(currentTheme instanceof Theme0) {
			index = 9;
		} 
		// Once the selection listener is attached, this call also runs it and re-applies the
		// current theme.
		themeSelectionComboBox.setSelectedIndex(index);
	}
	
	/**
	 * Returns a label with color picker action attached
	 * 
	 * @return Returns the color label
	 */
	private JLabel getColorPickerLabel() {
		// The single space gives the label a text-line height; setOpaque is needed for the
		// background color to be painted.
		JLabel label = new JLabel(" ");
		label.setOpaque(true);
		label.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		label.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseEntered(MouseEvent e) {
				label.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				label.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
				final JColorChooser colorChooser = new JColorChooser(label.getBackground());
				// The dialog is modal, so setVisible blocks until it closes. OK copies the chosen
				// color to the label; Cancel has no listener and leaves it unchanged. In both
				// cases updateThemeColors then writes all six label colors into the current theme.
				JDialog dialog = JColorChooser.createDialog(label, "Pick a Color", true, 
						colorChooser, new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						label.setBackground(colorChooser.getColor());
					}
				}, null);
				dialog.setVisible(true);
				updateThemeColors();
			}
			
		});
		return label;
	}
	
	/**
	 * Updates the name of the current theme in the combo box
	 * 
	 * @param newThemeName The new theme name
	 */
	private void updateCurrentThemeName(String newThemeName) {
		Theme theme = AppState.getInstance().getCurrentTheme();
		theme.setName(newThemeName);
		// The renamed theme is stored back in the slot matching its class; a theme of none of
		// those classes is only set as current.
		if(theme instanceof Theme1) {
			AppState.getInstance().setTheme1(theme);
		} else if(theme instanceof Theme2) {
			AppState.getInstance().setTheme2(theme);
		} else if(theme instanceof Theme3) {
			AppState.getInstance().setTheme3(theme);
		} else if(theme instanceof Theme4) {
			AppState.getInstance().setTheme4(theme);
		} else if(theme instanceof Theme5) {
			AppState.getInstance().setTheme5(theme);
		} else if(theme instanceof Theme6) {
			AppState.getInstance().setTheme6(theme);
		} else if(theme instanceof Theme7) {
			AppState.getInstance().setTheme7(theme);
		} else if(theme instanceof Theme8) {
			AppState.getInstance().setTheme8(theme);
		} else if(theme instanceof Theme9) {
			AppState.getInstance().setTheme9(theme);
		} else if(theme instanceof Theme0) {
			AppState.getInstance().setTheme0(theme);
		}
		AppState.getInstance().setCurrentTheme(theme);
		// The box is refilled so it shows the new name.
		reloadThemeComboBox();
	}
	
	/**
	 * Reloads the combo box (because of updated values in themes)
	 */
	private void reloadThemeComboBox() {
		// Clearing and refilling the box can change its selection and run the selection listener,
		// which sets the current theme from the selected index; the theme read here is restored
		// before it is selected again.
		Theme currentTheme = AppState.getInstance().getCurrentTheme();
		themeSelectionComboBox.removeAllItems();
		loadThemeComboBox();
		AppState.getInstance().setCurrentTheme(currentTheme);
		setThemeSelectedInComboBox();
	}
	
	/**
	 * Updates all the colors of the current theme (except the theme name)
	 */
	private void updateThemeColors() {
		// All six colors are copied from the labels even when only one changed; the gradient flag
		// is set elsewhere.
		Theme currentTheme = AppState.getInstance().getCurrentTheme();
		currentTheme.setRulerColor(rulerColorLabel.getBackground());
		currentTheme.setNumberColor(numberColorLabel.getBackground());
		currentTheme.setMarkerColor(markerColorLabel.getBackground());
		currentTheme.setTickerColor(tickerColorLabel.getBackground());
		currentTheme.setSelectionBoxColor(selectionBoxColorLabel.getBackground());
		currentTheme.setSelectionBoxTextColor(selectionBoxTextColorLabel.getBackground());
		mainPanelRef.updatePainter();
		mainPanelRef.repaint();
	}
	
	/**
	 * Update the color labels with the values from the current color theme
	 */
	private void updateColorLabels() {
		Theme currentTheme = AppState.getInstance().getCurrentTheme();
		rulerColorLabel.setBackground(currentTheme.getRulerColor());
		numberColorLabel.setBackground(currentTheme.getNumberColor());
		markerColorLabel.setBackground(currentTheme.getMarkerColor());
		tickerColorLabel.setBackground(currentTheme.getTickerColor());
		selectionBoxColorLabel.setBackground(currentTheme.getSelectionBoxColor());
		selectionBoxTextColorLabel.setBackground(currentTheme.getSelectionBoxTextColor());
		// setSelected does not fire the checkbox's ActionListener, so refreshing it here does not
		// write back to the theme.
		rulerUsesGradientCheckBox.setSelected(currentTheme.rulerColorIsGradient());
	}
}
