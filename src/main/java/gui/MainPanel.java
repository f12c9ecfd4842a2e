/*
 * Paints a screen ruler as a rounded, shaped window. The background comes from the theme, either
 * as a gradient painter or as a flat color. On top of it go an optional captured screenshot, tick
 * marks and numbers along the edges, cursor marker lines and a position readout. paintComponent
 * calls paintRuler, which picks a horizontal-only, vertical-only or full layout by comparing the
 * panel size with AppState's minimum draw-box dimension. The ruler painters also update shared
 * state that copyValueToClipBoard, setLastCoords and paintCoords read later: the position strings
 * and the drag start. For that reason the order of paint calls matters. takePicture hides the
 * window, grabs the screen area inside the GAP margin with a Robot into AppState, and the next
 * paint draws it scaled by the current zoom.
 */
package gui;

import com.sun.awt.AWTUtilities;

import java.awt.AWTException;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import main.AppState;
import main.CopyText;
import main.FrameUtilities;
import main.GradientPainter;
import main.UpdateChecker;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class MainPanel extends JXPanel {

	/**
	 * Pixel margin between the panel edge and ruler origin: ruler position 0 sits at x or y = GAP,
	 * the tick loops run over size minus 2*GAP, and the capture area is shrunk by GAP on each
	 * side.
	 */
	private final int GAP = 30;

	private GradientPainter painter = new GradientPainter();

	private JButton menuButton = new JButton();

	/**
	 * When true, edge numbers are hidden, readouts are measured from the drag start instead of the
	 * ruler origin, and marker lines run the full panel size.
	 */
	private boolean isDragMeasure = false;

	/**
	 * -1 means no drag start has been recorded yet; the ruler painters latch it on the first paint
	 * in drag mode, and setDragMeasure(false) puts it back to -1.
	 */
	private int initialStartDragX = -1;
	private int initialStartDragY = -1;
	/**
	 * Cursor distances in zoomed panel pixels, kept as strings and parsed with Integer.valueOf on
	 * every use, then divided by zoom for display; they keep their last value whenever the pointer
	 * is outside the ruler.
	 */
	private String positionValueX = "0";
	private String positionValueY = "0";

	private JPopupMenu settingsPopup;
	private boolean showBoxSelection;
	/**
	 * One reused instance: paintCoords resizes it on each drag paint, paintBoxOutline fills it,
	 * and the getter hands out this same live object.
	 */
	private Rectangle boxPaintRect = new Rectangle();
	/**
	 * Text label for the retained selection box, set by setLastCoords and drawn by
	 * paintBoxOutline.
	 */
	private String lastCoords;

	private JButton arrowButton = new JButton();
	private JPopupMenu closeMinimizePopup;

	public MainPanel() {
		initialize();

		// Queued with invokeLater so the check starts only after the current event-dispatch work,
		// including this construction, has finished.
		if (AppState.getInstance().isAutomaticallyCheckForUpdates()) {

			// perform check for update (delayed)
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					// pass true in order to not show the
					// message dialog if no update was found.
					checkForUpdateAction(true);
				}
			});

		}
	}

	/**
	 * Buttons and layout come first, then updatePainter applies the theme, and the popups are
	 * built last with a reference back to this panel.
	 */
	private void initialize() {
		setButtons();
		setButtonListeners();
		updatePainter();
		setBorder(BorderFactory.createLineBorder(Color.BLACK));
		settingsPopup = new SettingsPopup(this);
		closeMinimizePopup = new CloseMinimizePopup(this);
	}

	private void setButtons() {

		// Two columns, the second right-aligned and growing so the arrow button lands top-right;
		// the top and bottom rows are fixed at 18 px around a growing middle, and wrap 2 puts both
		// buttons in the first row.
		setLayout(new MigLayout("insets 0, wrap 2",
				/* columns */"[][right, grow]",
				/* rows */"[18!][fill,grow][18!]"));

		menuButton.setFocusable(false);
		menuButton.setMargin(new Insets(0, 0, 0, 0));
		menuButton.setMaximumSize(new Dimension(18, 18));
		menuButton.setIcon(new ImageIcon("icons/cog.png"));
		menuButton.setToolTipText("Menu");
		menuButton.setBorder(BorderFactory.createEmptyBorder());
		menuButton.setOpaque(false);

		arrowButton.setFocusable(false);
		arrowButton.setMargin(new Insets(0, 0, 0, 0));
		arrowButton.setMaximumSize(new Dimension(18, 18));
		arrowButton.setIcon(new ImageIcon("icons/arrow.png"));
		arrowButton.setToolTipText("Exit");
		arrowButton.setBorder(BorderFactory.createEmptyBorder());
		arrowButton.setOpaque(false);

		add(menuButton, "gapleft 5, gaptop 3");
		add(arrowButton, "gapright 5, gaptop 3");

	}

	private void setButtonListeners() {
		arrowButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				closeMinimizePopup.show(arrowButton, getX(), getY());
			}
		});

		arrowButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent evt) {
				// set hand cursor
				arrowButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent evt) {
				// set default cursor
				arrowButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

		menuButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				settingsPopup.show(menuButton, menuButton.getX(), menuButton.getY());
			}
		});

		menuButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent evt) {
				// set hand cursor
				menuButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent evt) {
				// set default cursor
				menuButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
	}

	public boolean isDragMeasure() {
		return isDragMeasure;
	}

	public boolean isShowBoxSelection() {
		return showBoxSelection;
	}

	public void setShowBoxSelection(boolean showBoxSelection) {
		this.showBoxSelection = showBoxSelection;
	}

	/**
	 * Turning drag mode off resets both drag starts to -1, so the next drag records a fresh start
	 * point.
	 */
	public void setDragMeasure(boolean dragMeasure) {
		isDragMeasure = dragMeasure;

		if (!dragMeasure) {
			initialStartDragX = -1;
			initialStartDragY = -1;
		}
	}

	public Rectangle getBoxPaintRect() {
		return boxPaintRect;
	}

	/**
	 * Copies nothing unless the app setting is on. When both dimensions exceed the minimum it
	 * copies "(x, y)"; otherwise the width test comes first, so a panel small in both dimensions
	 * copies only Y. Integer division by zoom applies, e.g. "251" at zoom 2 gives "125".
	 */
	public void copyValueToClipBoard() {
		if (AppState.getInstance().isCopyMeasurementToClipBoard()) {
			CopyText clip = new CopyText();

			int windowMinDrawWidth = AppState.getInstance().getMinDrawBoxDim();
			int zoom = AppState.getInstance().getCurrentZoom();

			if (getWidth() > windowMinDrawWidth && getHeight() > windowMinDrawWidth) {
				clip.setString("(" + Integer.valueOf(positionValueX) / zoom + ", " + Integer.valueOf(positionValueY) / zoom + ")");
			} else if (getWidth() <= windowMinDrawWidth) {
				clip.setString(String.valueOf(Integer.valueOf(positionValueY) / zoom));
			} else if (getHeight() <= windowMinDrawWidth) {
				clip.setString(String.valueOf(Integer.valueOf(positionValueX) / zoom));
			}
		}
	}

	/**
	 * Same "(x, y)" format and integer division as the clipboard text; paintBoxOutline later draws
	 * this string inside the retained box.
	 */
	public void setLastCoords() {
		// store last coordinates
		int zoom = AppState.getInstance().getCurrentZoom();
		lastCoords = "(" + Integer.valueOf(positionValueX) / zoom + ", " + Integer.valueOf(positionValueY) / zoom + ")";
	}

	/**
	 * With a gradient, the background is cleared so only the painter shows; with a flat color, the
	 * painter is removed so the background color is visible.
	 */
	public void updatePainter() {
		if (AppState.getInstance().getCurrentTheme().rulerColorIsGradient()) {
			painter.setGradientDirection(GradientPainter.BOTTOM_TO_TOP);
			painter.setColor(AppState.getInstance().getCurrentTheme().getRulerColor());

			setBackground(null);
			setBackgroundPainter(painter.getPainter());
		} else {
			setBackgroundPainter(null);
			Color color = AppState.getInstance().getCurrentTheme().getRulerColor();
			setBackground(color);
		}
		repaint();
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics); // superclass paints background
		Graphics2D g2d = (Graphics2D) graphics;

		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		// paint picture
		BufferedImage pictureImage = AppState.getInstance().getCapturedImage();
		if (pictureImage != null) {
			// on first paint after capture, place the image inside the gap
			// and remember that position

			int zoom = AppState.getInstance().getCurrentZoom();

			Point p = AppState.getInstance().getPicturePoint();
			// (-1, -1) is the "not yet placed" value set by takePicture and clearImage. The first
			// paint draws the image at (-1+GAP, -1+GAP) = (29, 29) and stores that point; later
			// paints reuse it. A 100x50 capture at zoom 2 is drawn 200x100.
			if (p.getX() == -1 && p.getY() == -1) {
				g2d.drawImage(pictureImage, p.x + GAP, p.y + GAP, pictureImage.getWidth() * zoom, pictureImage.getHeight() * zoom,
						this);
				AppState.getInstance().setPicturePoint(new Point(p.x + GAP, p.y + GAP));
			} else {
				g2d.drawImage(pictureImage, p.x, p.y, pictureImage.getWidth() * zoom, pictureImage.getHeight() * zoom, this);
			}
		}

		// The ruler is painted after the picture so ticks and markers lie on top of it.
		paintRuler(g2d);

		// paint corner round box
		AWTUtilities.setWindowShape(FrameUtilities.getParentFrame(this),
				new RoundRectangle2D.Float(0, 0, this.getWidth(), this.getHeight(), 25, 25));
		g2d.setColor(Color.BLACK);
		g2d.drawRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, 25, 25);
	}

	private void paintRuler(Graphics2D g2d) {

		// paint ruler
		int minDrawBoxWidth = AppState.getInstance().getMinDrawBoxDim();

		// Height is tested first, so a panel small in both dimensions gets only the horizontal
		// strip. In full mode the box outline goes first so the rulers draw over it, and
		// paintCoords runs last because both rulers refresh the position values and drag start it
		// reads.
		if (getHeight() <= minDrawBoxWidth) {
			// horizontal position ruler only
			paintHorizontalRuler(g2d);
		} else if (getWidth() <= minDrawBoxWidth) {
			// vertical position ruler only
			paintVerticalRuler(g2d);

		} else {
			// full ruler (vertical and horizontal)

			// first paint box outline (if selected)
			paintBoxOutline(g2d);

			// paint horizontal ruler
			paintHorizontalRuler(g2d);

			// paint vertical ruler
			paintVerticalRuler(g2d);

			// paint mouse coordinate position
			if (isDragMeasure()) {
				paintCoords(g2d);
			}
		}
	}

	private void paintHorizontalRuler(Graphics2D g2d) {
		int minDrawBoxWidth = AppState.getInstance().getMinDrawBoxDim();
		int zoom = AppState.getInstance().getCurrentZoom();

		// i is the offset from the ruler origin in panel pixels. Ticks come every 2*zoom (5 px),
		// 4*zoom (10 px) and 20*zoom (20 px), drawn from both the top and bottom edges, and longer
		// ticks overdraw shorter ones. At zoom 1, i=6 gets 5 px, i=8 gets 10 px and i=20 gets 20
		// px.
		for (int i = 0; i < this.getWidth() - (2 * GAP); i++) {

			// Saved on each pass so the 30% alpha used to dim one label is undone before the ticks
			// are drawn.
			Composite originalComposite = g2d.getComposite();

			if (!isDragMeasure) {

				// paint number every 100 pixels
				if (i % (100 * zoom) == 0) {
					// Labels come every 100*zoom pixels and show i/zoom, so they read in captured
					// pixels: at zoom 2, i=200 is labelled "100".
					String val = String.valueOf(i / zoom);

					g2d.setColor(AppState.getInstance().getCurrentTheme().getNumberColor());

					// hide number if mouse is near
					if (Math.abs((Integer.valueOf(positionValueX) - i)) < 30) {
						g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
					}

					int stringWidth = g2d.getFontMetrics().stringWidth(val);
					int stringHeight = g2d.getFontMetrics().getHeight();

					g2d.setFont(g2d.getFont().deriveFont(Font.BOLD));

					// In full mode labels go in both the top and bottom bands, clear of the 18 px
					// button rows; in strip mode a single label is centered vertically.
					if (this.getWidth() > minDrawBoxWidth && this.getHeight() > minDrawBoxWidth) {
						g2d.drawString(val, i + GAP - stringWidth / 2, 18 + stringHeight);
						g2d.drawString(val, i + GAP - stringWidth / 2, this.getHeight() - 18 - stringHeight / 4);
					} else {
						g2d.drawString(val, i + GAP - stringWidth / 2, this.getHeight() / 2 + stringHeight / 4);
					}

				}

			}

			g2d.setColor(AppState.getInstance().getCurrentTheme().getTickerColor());

			// restore original opacity
			g2d.setComposite(originalComposite);

			if (i % (2 * zoom) == 0) {
				g2d.drawLine(i + GAP, 0, i + GAP, 5);
				g2d.drawLine(i + GAP, this.getHeight(), i + GAP, this.getHeight() - 5);
			}
			if (i % (4 * zoom) == 0) {
				g2d.drawLine(i + GAP, 0, i + GAP, 10);
				g2d.drawLine(i + GAP, this.getHeight(), i + GAP, this.getHeight() - 10);
			}
			if (i % (20 * zoom) == 0) {
				g2d.drawLine(i + GAP, 0, i + GAP, 20);
				g2d.drawLine(i + GAP, this.getHeight(), i + GAP, this.getHeight() - 20);
			}
		}

		// paint marker, and value
		g2d.setColor(AppState.getInstance().getCurrentTheme().getMarkerColor());

		// getMousePosition is null when the pointer is outside the panel; then no marker is drawn
		// and positionValueX keeps its old value.
		Point mousePos = getMousePosition();
		if (mousePos != null) {

			if (isDragMeasure) {

				// The drag start is stored in ruler coordinates (mouse minus GAP) and stays fixed
				// until drag mode is turned off.
				if (initialStartDragX < 0) {
					initialStartDragX = mousePos.x - GAP;
				}

				g2d.drawLine(initialStartDragX + GAP, 0, initialStartDragX + GAP, this.getHeight());

			}

			g2d.setFont(g2d.getFont().deriveFont(Font.BOLD));
			int mouseX = mousePos.x;

			// Returns before positionValueX is updated, so a pointer inside the left margin leaves
			// the previous value in place.
			if (mouseX - GAP < 0) {
				// mouse is before the start of the ruler
				return;
			}

			int stringWidth = g2d.getFontMetrics().stringWidth(String.valueOf(Integer.valueOf(positionValueX) / zoom));
			int stringHeight = g2d.getFontMetrics().getHeight();

			// draw full line, or leave a gap for the value in the middle
			if (isDragMeasure && this.getHeight() > AppState.getInstance().getMinDrawBoxDim()) {
				g2d.drawLine(mouseX, 0, mousePos.x, this.getHeight());
			} else {
				g2d.drawLine(mouseX, 0, mousePos.x, this.getHeight() / 2 - stringHeight / 2 - 2);
				g2d.drawLine(mouseX, this.getHeight() / 2 + stringHeight / 4 + 2, mousePos.x, this.getHeight());
			}

			// update previous coordinates
			if (isDragMeasure) {
				// measure from drag start
				positionValueX = String.valueOf((mouseX - GAP - initialStartDragX));
			} else {
				// With a drag start of 50 and the mouse at x=130, drag mode stores 130-30-50 = 50;
				// without drag mode it stores 100. Drag values go negative left of the start.
				positionValueX = String.valueOf(mouseX - GAP);
			}

			// The value is left out only in full drag mode, where paintCoords draws a combined
			// "(x, y)" label instead.
			if (!(isDragMeasure && this.getWidth() > minDrawBoxWidth && this.getHeight() > minDrawBoxWidth)) {
				g2d.drawString(String.valueOf(Integer.valueOf(positionValueX) / zoom), mouseX - stringWidth / 2,
						this.getHeight() / 2 + stringHeight / 4);
			}
		}
	}

	/**
	 * Mirrors paintHorizontalRuler with the axes swapped. The differences are that in full mode
	 * the 0 label is skipped and labels sit 23 px in from the left and right edges, and that the
	 * marker gap surrounds the text width.
	 */
	private void paintVerticalRuler(Graphics2D g2d) {
		int minDrawBoxWidth = AppState.getInstance().getMinDrawBoxDim();
		int zoom = AppState.getInstance().getCurrentZoom();

		for (int i = 0; i < this.getHeight() - (2 * GAP); i++) {

			Composite originalComposite = g2d.getComposite();

			// first paint number, only if not in box mode
			if (!isDragMeasure) {

				if (i % (100 * zoom) == 0) {
					String val = String.valueOf(i / zoom);

					g2d.setColor(AppState.getInstance().getCurrentTheme().getNumberColor());

					// hide number if mouse is near
					if (Math.abs((Integer.valueOf(positionValueY) - i)) < 30) {
						g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
					}

					int stringWidth = g2d.getFontMetrics().stringWidth(val);
					int stringHeight = g2d.getFontMetrics().getHeight();

					g2d.setFont(g2d.getFont().deriveFont(Font.BOLD));

					if (this.getWidth() > minDrawBoxWidth && this.getHeight() > minDrawBoxWidth) {
						// Skips the 0 label in full mode; the horizontal ruler already labels the
						// shared origin.
						if (i != 0) {
							g2d.drawString(val, 23, i + GAP + stringHeight / 4);
							g2d.drawString(val, this.getWidth() - 23 - stringWidth, i + GAP + stringHeight / 4);
						}
					} else {
						g2d.drawString(val, this.getWidth() / 2 - stringWidth / 2, i + GAP + stringHeight / 4);
					}

				}

			}

			g2d.setColor(AppState.getInstance().getCurrentTheme().getTickerColor());

			// restore original opacity
			g2d.setComposite(originalComposite);

			if (i % (2 * zoom) == 0) {
				g2d.drawLine(0, i + GAP, 5, i + GAP);
				g2d.drawLine(this.getWidth(), i + GAP, this.getWidth() - 5, i + GAP);
			}
			if (i % (4 * zoom) == 0) {
				g2d.drawLine(0, i + GAP, 10, i + GAP);
				g2d.drawLine(this.getWidth(), i + GAP, this.getWidth() - 10, i + GAP);
			}
			if (i % (20 * zoom) == 0) {
				g2d.drawLine(0, i + GAP, 20, i + GAP);
				g2d.drawLine(this.getWidth(), i + GAP, this.getWidth() - 20, i + GAP);
			}

		}

		// paint marker, and value
		g2d.setColor(AppState.getInstance().getCurrentTheme().getMarkerColor());

		Point mousePos = getMousePosition();
		if (mousePos != null) {

			if (isDragMeasure) {

				if (initialStartDragY < 0) {
					initialStartDragY = mousePos.y - GAP;
				}
				g2d.drawLine(0, initialStartDragY + GAP, this.getWidth(), initialStartDragY + GAP);

			}

			g2d.setFont(g2d.getFont().deriveFont(Font.BOLD));
			int mouseY = mousePos.y;

			if (mouseY - GAP < 0) {
				// mouse is before the start of the ruler
				return;
			}

			int stringWidth = g2d.getFontMetrics().stringWidth(String.valueOf(Integer.valueOf(positionValueY) / zoom));
			int stringHeight = g2d.getFontMetrics().getHeight();

			// draw full line, or leave a gap for the value in the middle
			if (isDragMeasure && this.getWidth() > AppState.getInstance().getMinDrawBoxDim()) {
				g2d.drawLine(0, mouseY, this.getWidth(), mousePos.y);
			} else {
				g2d.drawLine(0, mouseY, this.getWidth() / 2 - stringWidth / 2 - 2, mousePos.y);
				g2d.drawLine(this.getWidth() / 2 + stringWidth / 2 + 1, mouseY, this.getWidth(), mousePos.y);
			}

			// update previous coordinates
			if (isDragMeasure) {
				// measure from drag start
				positionValueY = String.valueOf((mouseY - GAP - initialStartDragY));
			} else {
				positionValueY = String.valueOf(mouseY - GAP);
			}

			// only paint text if box too small to see otherwise
			if (!(isDragMeasure && this.getWidth() > minDrawBoxWidth && this.getHeight() > minDrawBoxWidth)) {
				g2d.drawString(String.valueOf(Integer.valueOf(positionValueY) / zoom), this.getWidth() / 2 - stringWidth / 2,
						mousePos.y + stringHeight / 4);
			}

		}

	}

	/**
	 * Draws the measured box label between the drag start and the cursor. With start (50, 40) and
	 * mouse (180, 150), the inner size is 100x80, the label is centered in it, and boxPaintRect
	 * becomes (81, 71, 99, 79), one pixel inside the start lines.
	 */
	private void paintCoords(Graphics2D g2d) {
		Point mousePos = getMousePosition();
		if (mousePos != null) {

			int zoom = AppState.getInstance().getCurrentZoom();

			int internalBoxWidth = (mousePos.x - initialStartDragX) - GAP;
			int internalBoxHeight = (mousePos.y - initialStartDragY) - GAP;

			g2d.setColor(AppState.getInstance().getCurrentTheme().getMarkerColor());

			String stringToPrint = "(" + Integer.valueOf(positionValueX) / zoom + ", " + Integer.valueOf(positionValueY) / zoom
					+ ")";
			int stringWidth = g2d.getFontMetrics().stringWidth(stringToPrint);
			int stringHeight = g2d.getFontMetrics().getHeight();

			g2d.drawString(stringToPrint, (internalBoxWidth / 2) + initialStartDragX + GAP - stringWidth / 2,
					(internalBoxHeight / 2) + initialStartDragY + GAP + stringHeight / 4);

			boxPaintRect.setBounds(initialStartDragX + GAP + 1, initialStartDragY + GAP + 1, internalBoxWidth - 1,
					internalBoxHeight - 1);

		}
	}

	/**
	 * Draws only when the app keeps the selection visible and showBoxSelection is set, and only
	 * while the pointer is over the panel. It fills the rectangle last computed by paintCoords and
	 * centers lastCoords in it.
	 */
	private void paintBoxOutline(Graphics2D g2d) {

		if (AppState.getInstance().isSelectionBoxStaysVisible() && showBoxSelection) {
			Point mousePos = getMousePosition();
			if (mousePos != null) {

				g2d.setColor(AppState.getInstance().getCurrentTheme().getSelectionBoxColor());
				g2d.fillRect(boxPaintRect.x, boxPaintRect.y, boxPaintRect.width, boxPaintRect.height);

				String stringToPrint = lastCoords;

				g2d.setColor(AppState.getInstance().getCurrentTheme().getSelectionBoxTextColor());
				g2d.setFont(g2d.getFont().deriveFont(Font.BOLD));
				int stringWidth = g2d.getFontMetrics().stringWidth(stringToPrint);
				int stringHeight = g2d.getFontMetrics().getHeight();
				g2d.drawString(stringToPrint, (boxPaintRect.width / 2) + boxPaintRect.x - stringWidth / 2,
						(boxPaintRect.height / 2) + boxPaintRect.y + stringHeight / 4);

			}
		}
	}

	/**
	 * Runs UpdateChecker on a SwingWorker background thread so the network check doesn't block
	 * painting; the flag is passed straight through to decide whether a "no update" message
	 * appears.
	 */
	public void checkForUpdateAction(final boolean onlyShowMessageWhenUpdateIsAvailable) {
		SwingWorker worker = new SwingWorker() {

			@Override
			protected Object doInBackground() throws Exception {
				// try to check for update
				UpdateChecker updateChecker = new UpdateChecker(FrameUtilities.getParentFrame(MainPanel.this),
						onlyShowMessageWhenUpdateIsAvailable);

				updateChecker.checkForUpdate();
				return null;
			}

		};

		worker.execute();
	}

	/**
	 * Needs transparency, because the ruler is hidden by setting its opacity to 0. Any old image
	 * is dropped and the picture point is reset to the unplaced value first. The prior opacity is
	 * saved for clearImage, but this method restores the window to MAX_OPACITY.
	 */
	public void takePicture() {
		if (!AppState.getInstance().isTransparencySupported()) {
			JOptionPane.showMessageDialog(this,
					"The operating system you are using doesn't support transparent windows.\n"
							+ "You will not be able to take a snapshot of what is behind the ruler.");
			return;
		}

		// kill current image (if any)
		if (AppState.getInstance().getCapturedImage() != null) {
			AppState.getInstance().setCapturedImage(null);
			AppState.getInstance().setPicturePoint(new Point(-1, -1));
			repaint();
		}

		JFrame parentFrame = (JFrame) FrameUtilities.getParentFrame(this);

		// first, get opacity before we hide the ruler for screen capture!
		AppState.getInstance().setOpacityBeforeImageCapture(AWTUtilities.getWindowOpacity(parentFrame));

		// hide ruler
		AWTUtilities.setWindowOpacity(parentFrame, 0f);

		// capture
		captureImage();

		// show ruler
		repaint();
		AWTUtilities.setWindowOpacity(parentFrame, AppState.MAX_OPACITY);

	}

	private void captureImage() {
		JFrame parentFrame = (JFrame) FrameUtilities.getParentFrame(this);

		BufferedImage bufferedImage = null;

		// The content pane bounds are shrunk by GAP on each side and then moved to screen
		// coordinates, so the capture covers the area inside the ruler margins.
		Rectangle screen = parentFrame.getContentPane().getBounds();

		screen.setBounds((int) screen.getX() + GAP, (int) screen.getY() + GAP, (int) screen.getWidth() - 2 * GAP,
				(int) screen.getHeight() - 2 * GAP);

		Point loc = screen.getLocation();
		SwingUtilities.convertPointToScreen(loc, parentFrame.getContentPane());
		screen.setLocation(loc);

		Robot robot = null;

		try {
			robot = new Robot();

		} catch (AWTException e) {
			JOptionPane.showMessageDialog(this, "Problem getting screen shot of window.");
			e.printStackTrace();
		}

		// If the Robot could not be created, or the area is empty (e.g. a 50 px wide pane gives
		// width 50-60 = -10), a null image is stored and nothing is drawn.
		if (robot != null && !screen.isEmpty()) {
			// send the hiding of the ruler, and give the screen a moment to show what is behind it
			Toolkit.getDefaultToolkit().sync();
			// sync flushes the pending opacity change, and the 100 ms delay lets the screen
			// repaint without the ruler before the grab.
			robot.delay(100);
			bufferedImage = robot.createScreenCapture(screen);
		}

		AppState.getInstance().setCapturedImage(bufferedImage);
	}

	/**
	 * Removes the captured image and restores the ruler as it was before the capture.
	 */
	public void clearImage() {
		AppState.getInstance().setCapturedImage(null);
		// Resets zoom to 1 and the picture point to the unplaced value, and restores the opacity
		// saved by takePicture.
		AppState.getInstance().setCurrentZoom(1);
		AppState.getInstance().setPicturePoint(new Point(-1, -1));
		AWTUtilities.setWindowOpacity(FrameUtilities.getParentFrame(this), AppState.getInstance().getOpacityBeforeImageCapture());
		repaint();
	}

	public void minimizeRuler() {
		// minimize ruler
		Frame owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this.getParent());
		// Iconifies the nearest Frame ancestor of the parent component.
		owner.setState(Frame.ICONIFIED);
	}

}
