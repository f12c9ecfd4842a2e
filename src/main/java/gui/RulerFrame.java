package gui;

import com.sun.awt.AWTUtilities;

import java.awt.AWTException;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.AppState;
import main.Configuration;
import main.ResizeType;

import themes.Theme;

/**
 * The undecorated, always on top window that holds the ruler, and handles its mouse and keyboard.
 */
@SuppressWarnings("serial")
public class RulerFrame extends JFrame {

	/** How near (in pixels) to an edge the mouse resizes the ruler */
	private static final int RESIZE_MARGIN = 8;

	/** How much one notch of the mouse wheel changes the opacity */
	private static final float OPACITY_STEP = 0.05f;

	/** The cursor of each resize type, in the order of ResizeType */
	private static final int[] RESIZE_CURSORS = { Cursor.DEFAULT_CURSOR, Cursor.SE_RESIZE_CURSOR, Cursor.E_RESIZE_CURSOR,
			Cursor.S_RESIZE_CURSOR, Cursor.N_RESIZE_CURSOR };

	/**
	 * The ruler itself
	 */
	private MainPanel mainPanel = new MainPanel();

	/**
	 * What the current left drag resizes; NONE when it moves the ruler
	 */
	private ResizeType resizeType = ResizeType.NONE;

	/**
	 * Where (on the screen) the current drag started
	 */
	private Point dragStart;

	/**
	 * The place and size of the window when the current drag started
	 */
	private Rectangle boundsAtDragStart;

	/**
	 * Creates the window with the size, place and opacity of the configuration.
	 */
	public RulerFrame() {
		AppState state = AppState.getInstance();

		setUndecorated(true);
		setAlwaysOnTop(true);
		setContentPane(mainPanel);
		setSize(state.getRulerWidth(), state.getRulerHeight());
		if (state.getWindowXPos() == -1 || state.getWindowYPos() == -1) {
			setLocationRelativeTo(null);
		} else {
			setLocation(state.getWindowXPos(), state.getWindowYPos());
		}
		AWTUtilities.setWindowOpacity(this, state.getOpacity());

		MouseAdapter mouseHandler = createMouseHandler();
		mainPanel.addMouseListener(mouseHandler);
		mainPanel.addMouseMotionListener(mouseHandler);
		mainPanel.addMouseWheelListener(mouseHandler);
		addKeyListener(createKeyHandler());
	}

	/**
	 * Returns which dimensions a left drag from the given point (on the ruler) resizes.
	 */
	private ResizeType getResizeType(Point point) {
		boolean right = point.x >= getWidth() - RESIZE_MARGIN;
		boolean bottom = point.y >= getHeight() - RESIZE_MARGIN;
		if (right && bottom) {
			return ResizeType.BOTH;
		} else if (right) {
			return ResizeType.WIDTH;
		} else if (bottom) {
			return ResizeType.HEIGHT;
		} else if (point.y < RESIZE_MARGIN) {
			return ResizeType.HEIGHT_TOP;
		}
		return ResizeType.NONE;
	}

	/**
	 * Moves or resizes the window as far as the mouse was dragged since the drag started.
	 */
	private void moveOrResize(Point mouseOnScreen) {
		int dx = mouseOnScreen.x - dragStart.x;
		int dy = mouseOnScreen.y - dragStart.y;
		int minSize = AppState.getInstance().getWindowMinBoxSize();
		Rectangle bounds = new Rectangle(boundsAtDragStart);

		if (resizeType == ResizeType.BOTH || resizeType == ResizeType.WIDTH) {
			bounds.width = Math.max(minSize, bounds.width + dx);
		}
		if (resizeType == ResizeType.BOTH || resizeType == ResizeType.HEIGHT) {
			bounds.height = Math.max(minSize, bounds.height + dy);
		}
		if (resizeType == ResizeType.HEIGHT_TOP) {
			// keep the bottom edge in place
			bounds.height = Math.max(minSize, bounds.height - dy);
			bounds.y += boundsAtDragStart.height - bounds.height;
		} else if (resizeType == ResizeType.NONE) {
			bounds.translate(dx, dy);
		}
		if (resizeType == ResizeType.HEIGHT_TOP || resizeType == ResizeType.NONE) {
			// the place is saved on exit
			AppState.getInstance().setWindowXPos(bounds.x);
			AppState.getInstance().setWindowYPos(bounds.y);
		}
		setBounds(bounds);
	}

	/**
	 * Takes a screenshot of the measuring box, with the ruler hidden, and puts it on the clipboard.
	 */
	private void copyBoxImageToClipBoard() {
		Rectangle box = new Rectangle(mainPanel.getBoxPaintRect());
		if (box.isEmpty()) {
			return;
		}
		Point location = box.getLocation();
		SwingUtilities.convertPointToScreen(location, mainPanel);
		box.setLocation(location);

		float opacity = AWTUtilities.getWindowOpacity(this);
		AWTUtilities.setWindowOpacity(this, 0f);
		try {
			Robot robot = new Robot();
			// send the hiding of the ruler, and give the screen a moment to show what is behind it
			Toolkit.getDefaultToolkit().sync();
			robot.delay(100);
			final Image image = robot.createScreenCapture(box);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {

				public DataFlavor[] getTransferDataFlavors() {
					return new DataFlavor[] { DataFlavor.imageFlavor };
				}

				public boolean isDataFlavorSupported(DataFlavor flavor) {
					return DataFlavor.imageFlavor.equals(flavor);
				}

				public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
					if (!isDataFlavorSupported(flavor)) {
						throw new UnsupportedFlavorException(flavor);
					}
					return image;
				}
			}, null);
		} catch (AWTException e) {
			e.printStackTrace();
		}
		AWTUtilities.setWindowOpacity(this, opacity);
	}

	/**
	 * Creates the handler of the mouse: moving, resizing, measuring, capturing, transparency and the image.
	 */
	private MouseAdapter createMouseHandler() {
		return new MouseAdapter() {

			@Override
			public void mouseMoved(MouseEvent e) {
				mainPanel.setCursor(Cursor.getPredefinedCursor(RESIZE_CURSORS[getResizeType(e.getPoint()).ordinal()]));
				mainPanel.repaint();
			}

			@Override
			public void mousePressed(MouseEvent e) {
				AppState state = AppState.getInstance();
				if (SwingUtilities.isLeftMouseButton(e)) {
					resizeType = getResizeType(e.getPoint());
					dragStart = e.getLocationOnScreen();
					boundsAtDragStart = getBounds();
					Point picturePoint = state.getPicturePoint();
					state.setPicturePointStartDragging(new Point(e.getX() - picturePoint.x, e.getY() - picturePoint.y));
				} else {
					mainPanel.setShowBoxSelection(false);
					mainPanel.setDragMeasure(true);
				}
				mainPanel.repaint();
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				AppState state = AppState.getInstance();
				if (!SwingUtilities.isLeftMouseButton(e)) {
					mainPanel.repaint();
				} else if (e.isControlDown() && state.getCapturedImage() != null) {
					Point start = state.getPicturePointStartDragging();
					state.setPicturePoint(new Point(e.getX() - start.x, e.getY() - start.y));
					mainPanel.repaint();
				} else {
					moveOrResize(e.getLocationOnScreen());
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				int minDrawBoxDim = AppState.getInstance().getMinDrawBoxDim();
				boolean isBox = mainPanel.getWidth() > minDrawBoxDim && mainPanel.getHeight() > minDrawBoxDim;
				if (SwingUtilities.isRightMouseButton(e)) {
					mainPanel.copyValueToClipBoard();
					if (isBox) {
						mainPanel.setLastCoords();
						mainPanel.setShowBoxSelection(true);
					}
				}
				if (!SwingUtilities.isLeftMouseButton(e)) {
					mainPanel.setDragMeasure(false);
				}
				if (SwingUtilities.isMiddleMouseButton(e) && isBox) {
					copyBoxImageToClipBoard();
				}
				mainPanel.repaint();
			}

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				AppState state = AppState.getInstance();
				if (e.isControlDown() && state.getCapturedImage() != null) {
					state.setCurrentZoom(state.getCurrentZoom() - e.getWheelRotation());
				} else {
					state.setOpacity(state.getOpacity() - e.getWheelRotation() * OPACITY_STEP);
					AWTUtilities.setWindowOpacity(RulerFrame.this, state.getOpacity());
				}
				mainPanel.repaint();
			}
		};
	}

	/**
	 * Creates the handler of the keyboard shortcuts that the help dialog lists.
	 */
	private KeyAdapter createKeyHandler() {
		return new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				AppState state = AppState.getInstance();
				Point picturePoint = state.getPicturePoint();
				boolean hasImage = state.getCapturedImage() != null;
				char key = e.getKeyChar();

				switch (e.getKeyCode()) {
				case KeyEvent.VK_ESCAPE:
					Configuration.saveConfiguration(RulerFrame.this);
					System.exit(0);
					break;
				case KeyEvent.VK_F1:
					new HelpDialog(mainPanel).setVisible(true);
					break;
				case KeyEvent.VK_T:
					new ThemeDialog(mainPanel).setVisible(true);
					break;
				case KeyEvent.VK_U:
					mainPanel.checkForUpdateAction(false);
					break;
				case KeyEvent.VK_A:
					new AboutDialog(mainPanel).setVisible(true);
					break;
				case KeyEvent.VK_P:
					mainPanel.takePicture();
					break;
				case KeyEvent.VK_C:
					mainPanel.clearImage();
					break;
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_RIGHT:
					if (hasImage) {
						int dx = e.getKeyCode() == KeyEvent.VK_LEFT ? -1 : e.getKeyCode() == KeyEvent.VK_RIGHT ? 1 : 0;
						int dy = e.getKeyCode() == KeyEvent.VK_UP ? -1 : e.getKeyCode() == KeyEvent.VK_DOWN ? 1 : 0;
						state.setPicturePoint(new Point(picturePoint.x + dx, picturePoint.y + dy));
					}
					break;
				default:
					if (hasImage && (key == '+' || key == '-')) {
						state.setCurrentZoom(state.getCurrentZoom() + (key == '+' ? 1 : -1));
					} else if (key >= '0' && key <= '9') {
						Theme[] themes = { state.getTheme0(), state.getTheme1(), state.getTheme2(), state.getTheme3(),
								state.getTheme4(), state.getTheme5(), state.getTheme6(), state.getTheme7(),
								state.getTheme8(), state.getTheme9() };
						state.setCurrentTheme(themes[key - '0']);
						mainPanel.updatePainter();
					}
				}
				mainPanel.repaint();
			}
		};
	}
}
