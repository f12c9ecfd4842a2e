/*
 * Drives the running program end to end. The class setup starts Main with a configuration in a
 * fresh temporary directory and waits for the showing RulerFrame. Each test then moves the system
 * mouse with a Robot or dispatches key events straight to the frame, and checks the bounds, the
 * clipboard, AppState or the dialog that opens. All tests share one frame, one AppState and one
 * magenta window for screenshots, so each test sets the ruler bounds it needs. The @Before step
 * turns clipboard copying back on and clears any captured image.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.AppState;
import main.Configuration;
import main.CopyText;
import main.Dialogs;
import main.Main;
import main.TranslucentPopupFactory;

/**
 * Uses the ruler that the start creates, with the real mouse (a Robot) and keys dispatched to it, under Xvfb.
 */
public class RulerFrameTest {

	private static RulerFrame frame;
	private static MainPanel mainPanel;
	private static Robot robot;
	/**
	 * The singleton that the running ruler reads, so a value set here takes effect in the program
	 * under test.
	 */
	private static AppState state = AppState.getInstance();

	/** A plain window of one colour under the ruler's box, for the screenshots to show. */
	private static JWindow under;

	@BeforeClass
	public static void startTheProgram() throws Exception {
		// Setting this before Main starts keeps the tests from reading or overwriting an existing
		// configuration; the tailace subdirectory is not created here.
		Configuration.CONFIGURATION_FILE_PATH = Files.createTempDirectory("pixelace") + "/tailace/configuration.conf";
		Main.main(new String[0]);
		// Polls up to 100 times at 100 ms, about ten seconds; if no ruler shows, frame stays null
		// and the getContentPane call below throws a NullPointerException.
		for (int i = 0; i < 100 && frame == null; i++) {
			Thread.sleep(100);
			for (Frame each : Frame.getFrames()) {
				// Keeps the earlier value unless this frame is a showing RulerFrame, so a later
				// frame in the list cannot reset it to null.
				frame = each instanceof RulerFrame && each.isShowing() ? (RulerFrame) each : frame;
			}
		}
		mainPanel = (MainPanel) frame.getContentPane();
		robot = new Robot();
		Dialogs.onEdt(() -> {
			// Built here but shown only around captures; its bounds, 50 to 750 by 50 to 650, cover
			// every ruler place used, so a capture of the box sees magenta.
			under = new JWindow();
			under.getContentPane().setBackground(Color.MAGENTA);
			under.setBounds(50, 50, 700, 600);
		});
	}

	@Before
	public void resetTheSettingsAndImage() throws Exception {
		// The settings test turns copying off; turning it back on here keeps the clipboard checks
		// of the other tests valid whatever order they run in.
		state.setCopyMeasurementToClipBoard(true);
		// Without a captured image, the key and wheel handlers skip zooming and image moves, so
		// each test starts on the opacity and move paths.
		Dialogs.onEdt(() -> mainPanel.clearImage());
	}

	private static void setRuler(int x, int y, int width, int height) throws Exception {
		Dialogs.onEdt(() -> frame.setBounds(x, y, width, height));
		// Lets the new bounds take effect before the mouse moves, since getResizeType measures
		// against the current width and height.
		robot.waitForIdle();
	}

	/** Drags the real mouse with the given button, in a few steps. */
	private static void drag(int button, int fromX, int fromY, int toX, int toY) {
		robot.mouseMove(fromX, fromY);
		robot.waitForIdle();
		robot.mousePress(button);
		robot.waitForIdle();
		for (int i = 1; i <= 4; i++) {
			// The four steps land exactly on the target, because i = 4 gives fromX + (toX - fromX)
			// * 4 / 4 = toX; for 400 to 460 the steps are 415, 430, 445 and 460. moveOrResize
			// measures from the drag start, so the last step decides the result.
			robot.mouseMove(fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4);
			robot.delay(50);
			robot.waitForIdle();
		}
		robot.mouseRelease(button);
		robot.waitForIdle();
	}

	private static void press(int keyCode, char keyChar) throws Exception {
		// Dispatched straight to the frame with no modifiers, so no focus is needed, and the
		// handler sees just the given key code and char.
		Dialogs.onEdt(() -> frame.dispatchEvent(
				new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, keyChar)));
		robot.waitForIdle();
	}

	/** Presses the key later, for the keys that open a modal dialog. */
	private static void pressLater(int keyCode, char keyChar) {
		// Not waited for, because the key opens a modal dialog whose setVisible blocks the handler
		// until the dialog closes; the caller finds the dialog with Dialogs.waitFor.
		SwingUtilities.invokeLater(() -> frame.dispatchEvent(
				new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, keyChar)));
	}

	/** Clicks the middle of the component with the real mouse. */
	private static void click(Component component) {
		Point middle = component.getLocationOnScreen();
		robot.mouseMove(middle.x + component.getWidth() / 2, middle.y + component.getHeight() / 2);
		robot.waitForIdle();
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	/** Finds a component in the showing windows, such as an item of a popup. */
	private static <T> T findShowing(Class<T> type, Predicate<T> test) {
		// Only showing windows are searched, because Window.getWindows also returns hidden
		// windows, such as closed popups and disposed dialogs.
		for (Window window : Window.getWindows()) {
			T found = window.isShowing() ? Dialogs.find(window, type, test) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Object clipboard(DataFlavor flavor) throws Exception {
		// Throws UnsupportedFlavorException when the clipboard holds nothing in the given flavor.
		return Toolkit.getDefaultToolkit().getSystemClipboard().getData(flavor);
	}

	/** Takes a picture with P, as on a screen that supports translucency. */
	private static void captureImage() throws Exception {
		// With support set to false, P shows a message instead of capturing, as the dialog test
		// checks.
		state.setTransparencySupported(true);
		// At 500 by 400 there is room inside the scales; at the flat 650 by 60 size nothing is
		// captured.
		setRuler(100, 100, 500, 400);
		press(KeyEvent.VK_P, 'p');
		assertNotNull(state.getCapturedImage());
	}

	@Test
	public void leftDragMovesTheRulerAndExitSavesThePlaceAndSize() throws Exception {
		setRuler(100, 100, 650, 60);
		drag(InputEvent.BUTTON1_DOWN_MASK, 400, 130, 460, 170);
		// The press at (400, 130) is at (300, 30) on the ruler, far from the right and bottom
		// edges and below the top margin, so the drag moves the window by (60, 40), from (100,
		// 100) to (160, 140).
		assertEquals(new Point(160, 140), frame.getLocation());

		// what Exit and Esc do before they end the program
		Configuration.saveConfiguration(frame);
		// Changing the values in memory before loading shows that they come back from the file,
		// not from AppState.
		state.setWindowXPos(0);
		state.setRulerWidth(1);
		Configuration.loadConfiguration();
		assertEquals(160, state.getWindowXPos());
		assertEquals(140, state.getWindowYPos());
		assertEquals(650, state.getRulerWidth());
	}

	@Test
	public void edgeDragsResizeButNeverBelowTheMinimumSize() throws Exception {
		assertEquals(60, state.getWindowMinBoxSize());
		// Worked top edge: the press at y 103 is 3 on the ruler, inside the 8 pixel margin, so
		// HEIGHT_TOP applies; dy = 397 gives height max(60, 300 - 397) = 60, and y = 100 + 300 -
		// 60 = 340 keeps the bottom edge at 400.
		int[][] cases = {
				// from x, y, to x, y, cursor, then the bounds expected
				{ 495, 250, 150, 250, Cursor.E_RESIZE_CURSOR, 100, 100, 60, 300 }, // right edge
				{ 300, 395, 300, 150, Cursor.S_RESIZE_CURSOR, 100, 100, 400, 60 }, // bottom edge
				{ 494, 394, 544, 434, Cursor.SE_RESIZE_CURSOR, 100, 100, 450, 340 }, // corner
				{ 300, 103, 300, 500, Cursor.N_RESIZE_CURSOR, 100, 340, 400, 60 } }; // top edge: the bottom stays
		for (int[] c : cases) {
			setRuler(100, 100, 400, 300);
			robot.mouseMove(c[0], c[1]);
			robot.waitForIdle();
			// mouseMoved sets the cursor from RESIZE_CURSORS, so the cursor shows which resize the
			// press will start.
			assertEquals(c[4], mainPanel.getCursor().getType());
			drag(InputEvent.BUTTON1_DOWN_MASK, c[0], c[1], c[2], c[3]);
			assertEquals(new Rectangle(c[5], c[6], c[7], c[8]), frame.getBounds());
		}
		// the top edge moves the ruler's place, which exit saves
		assertEquals(340, state.getWindowYPos());
	}

	@Test
	public void rightDragMeasuresAndCopiesTheMeasurement() throws Exception {
		setRuler(100, 100, 650, 60);
		drag(InputEvent.BUTTON3_DOWN_MASK, 300, 130, 420, 130);
		// The flat ruler copies one number: 420 - 300 = 120.
		assertEquals("120", clipboard(DataFlavor.stringFlavor));

		setRuler(100, 100, 60, 500);
		drag(InputEvent.BUTTON3_DOWN_MASK, 130, 200, 130, 290);
		assertEquals("90", clipboard(DataFlavor.stringFlavor));

		setRuler(100, 100, 500, 400);
		drag(InputEvent.BUTTON3_DOWN_MASK, 200, 200, 280, 260);
		assertEquals("(80, 60)", clipboard(DataFlavor.stringFlavor));
		// The release shows the box selection only when the panel is larger than minDrawBoxDim
		// both ways, as at 500 by 400; any release other than the left button ends drag measuring.
		assertTrue(mainPanel.isShowBoxSelection());
		assertFalse(mainPanel.isDragMeasure());

		// over an image zoomed twice, the copy is the measurement that the ruler shows
		captureImage();
		// VK_EQUALS with '+' reaches the default branch, where the key char, not the code, raises
		// the zoom by one while an image is captured.
		press(KeyEvent.VK_EQUALS, '+');
		drag(InputEvent.BUTTON3_DOWN_MASK, 200, 200, 280, 260);
		// The same 80 by 60 drag at zoom 2 copies half of each number.
		assertEquals("(40, 30)", clipboard(DataFlavor.stringFlavor));
	}

	@Test
	public void middleDragCopiesAScreenshotOfTheBox() throws Exception {
		Dialogs.onEdt(() -> under.setVisible(true));
		setRuler(100, 100, 500, 400);
		// The middle press hides the box selection, and the middle release captures the box with
		// the ruler at opacity 0, then restores the opacity.
		drag(InputEvent.BUTTON2_DOWN_MASK, 200, 200, 280, 260);
		Dialogs.onEdt(() -> under.setVisible(false));
		BufferedImage image = (BufferedImage) clipboard(DataFlavor.imageFlavor);
		// The copied image is the box's paint rectangle, one pixel smaller each way than the 80 by
		// 60 drag.
		assertEquals(79, image.getWidth());
		assertEquals(59, image.getHeight());
		// what lies under the ruler, not the ruler itself
		assertEquals(Color.MAGENTA.getRGB(), image.getRGB(0, 0));
		assertEquals(Color.MAGENTA.getRGB(), image.getRGB(78, 58));
		// Only a right release shows the selection again, so it stays hidden after the middle
		// drag.
		assertFalse(mainPanel.isShowBoxSelection());
	}

	@Test
	public void wheelChangesOpacityAndCtrlWheelZoomsTheImage() throws Exception {
		setRuler(100, 100, 500, 400);
		robot.mouseMove(300, 300);
		state.setOpacity(0.8f);
		robot.mouseWheel(1);
		robot.waitForIdle();
		// One notch down gives 0.8 - 1 * 0.05 = 0.75; the notch up below adds the step back.
		assertEquals(0.75f, state.getOpacity(), 0.001f);
		robot.mouseWheel(-1);
		robot.waitForIdle();
		assertEquals(0.8f, state.getOpacity(), 0.001f);

		captureImage();
		robot.keyPress(KeyEvent.VK_CONTROL);
		// With Control held and an image captured, the wheel sets zoom minus rotation, so -1
		// raises the zoom from 1 to 2.
		robot.mouseWheel(-1);
		robot.waitForIdle();
		assertEquals(2, state.getCurrentZoom());
		robot.mouseWheel(1);
		robot.mouseWheel(1);
		robot.waitForIdle();
		robot.keyRelease(KeyEvent.VK_CONTROL);
		// Two notches down from 2 end at 1, not 0, as the test expects; the unchanged opacity
		// shows that the Control branch skipped the opacity path.
		assertEquals(1, state.getCurrentZoom());
		assertEquals(0.8f, state.getOpacity(), 0.001f);
	}

	@Test
	public void keysSwitchThemesAndZoomMoveAndClearTheImage() throws Exception {
		// A digit char picks themes[key - '0'], so '5' gives theme 5.
		press(KeyEvent.VK_5, '5');
		assertSame(state.getTheme5(), state.getCurrentTheme());
		press(KeyEvent.VK_0, '0');
		assertSame(state.getTheme0(), state.getCurrentTheme());

		// a flat ruler has no room inside its scales: nothing is captured, and the ruler shows again
		state.setTransparencySupported(true);
		setRuler(100, 100, 650, 60);
		press(KeyEvent.VK_P, 'p');
		assertEquals(AppState.MAX_OPACITY, frame.getOpacity(), 0.001f);
		assertNull(state.getCapturedImage());

		Dialogs.onEdt(() -> under.setVisible(true));
		captureImage();
		Dialogs.onEdt(() -> under.setVisible(false));
		// what lies under the ruler, not the ruler itself
		BufferedImage image = state.getCapturedImage();
		assertEquals(Color.MAGENTA.getRGB(), image.getRGB(0, 0));
		assertEquals(Color.MAGENTA.getRGB(), image.getRGB(image.getWidth() - 1, image.getHeight() - 1));
		// Read after the capture, because the later moves are checked relative to this point.
		Point picturePoint = state.getPicturePoint();
		press(KeyEvent.VK_EQUALS, '+');
		assertEquals(2, state.getCurrentZoom());
		press(KeyEvent.VK_MINUS, '-');
		assertEquals(1, state.getCurrentZoom());
		// CHAR_UNDEFINED keeps these keys out of the default branch; each arrow moves the image by
		// one pixel.
		press(KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
		press(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertEquals(new Point(picturePoint.x + 1, picturePoint.y + 1), state.getPicturePoint());

		// Ctrl + left drag moves the image, not the ruler
		robot.keyPress(KeyEvent.VK_CONTROL);
		// With Control held, the press stores the mouse minus the picture point, and each drag
		// sets the mouse minus that offset; a (40, 20) drag after the arrow keys' (1, 1) gives
		// (41, 21), and moveOrResize is never called.
		drag(InputEvent.BUTTON1_DOWN_MASK, 300, 300, 340, 320);
		robot.keyRelease(KeyEvent.VK_CONTROL);
		assertEquals(new Point(picturePoint.x + 41, picturePoint.y + 21), state.getPicturePoint());
		assertEquals(new Point(100, 100), frame.getLocation());

		press(KeyEvent.VK_C, 'c');
		assertNull(state.getCapturedImage());
	}

	@Test
	public void keysAndArrowButtonOpenTheDialogsAndPopup() throws Exception {
		String[] titles = { "Help", "About", "Themes" };
		int[] keys = { KeyEvent.VK_F1, KeyEvent.VK_A, KeyEvent.VK_T };
		for (int i = 0; i < titles.length; i++) {
			pressLater(keys[i], KeyEvent.CHAR_UNDEFINED);
			JDialog shown = Dialogs.waitFor(titles[i]);
			// AboutDialog and the others find their owner through the parent frame of mainPanel,
			// which must be the ruler's frame.
			assertSame(frame, shown.getOwner());
			Dialogs.onEdt(() -> shown.dispose());
		}

		state.setTransparencySupported(false);
		pressLater(KeyEvent.VK_P, 'p');
		String message = Dialogs.closeAndGetMessage(Dialogs.waitFor("Message"));
		// With transparency unsupported, P shows a message instead of capturing.
		assertTrue(message.contains("doesn't support transparent windows"));

		setRuler(100, 100, 650, 60);
		// The button with the tooltip "Exit" opens the popup that has the Minimize item.
		click(Dialogs.find(mainPanel, JButton.class, b -> "Exit".equals(b.getToolTipText())));
		click(findShowing(JMenuItem.class, item -> "Minimize".equals(item.getText())));
		assertEquals(Frame.ICONIFIED, frame.getState());
		// Restored so that the later tests use a normal, showing frame.
		Dialogs.onEdt(() -> frame.setState(Frame.NORMAL));
	}

	@Test
	public void translucentPopupMenuItemsCanBeClicked() throws Exception {
		// Popups opened from here on come from the shared factory; the default factory is set back
		// at the end so the other tests use plain popups.
		PopupFactory.setSharedInstance(new TranslucentPopupFactory());
		setRuler(100, 100, 650, 60);
		JButton menuButton = Dialogs.find(mainPanel, JButton.class, b -> "Menu".equals(b.getToolTipText()));
		click(menuButton);
		click(findShowing(JMenuItem.class, item -> item.getText().contains("About")));
		JDialog about = Dialogs.waitFor("About");
		Dialogs.onEdt(() -> about.dispose());
		PopupFactory.setSharedInstance(new PopupFactory());
	}

	@Test
	public void settingsMenuChangesTheSettings() throws Exception {
		SettingsPopup popup = new SettingsPopup(mainPanel);
		JMenu settings = Dialogs.find(popup, JMenu.class, menu -> true);
		Dialogs.onEdt(() -> {
			// Clicks each of the first three check boxes once; the asserts give their states
			// afterwards, and the third turns off copying measurements.
			for (int i = 0; i < 3; i++) {
				((JCheckBox) settings.getMenuComponent(i)).doClick();
			}
		});
		assertFalse(state.isSelectionBoxStaysVisible());
		assertTrue(state.isAutomaticallyCheckForUpdates());
		assertFalse(state.isCopyMeasurementToClipBoard());

		new CopyText().setString("before");
		setRuler(100, 100, 650, 60);
		drag(InputEvent.BUTTON3_DOWN_MASK, 300, 130, 420, 130);
		// With copying off, the right drag leaves the earlier clipboard text in place.
		assertEquals("before", clipboard(DataFlavor.stringFlavor));
	}

	@Test
	public void themeDialogChoosesRenamesAndColoursTheTheme() throws Exception {
		// A one-element array lets the lambda assign the dialog that was built on the event
		// thread.
		ThemeDialog[] dialog = new ThemeDialog[1];
		Dialogs.onEdt(() -> dialog[0] = new ThemeDialog(mainPanel));
		JComboBox<?> themes = Dialogs.find(dialog[0], JComboBox.class, box -> true);
		// Index 2 in the combo box is theme 3, which becomes the current theme.
		Dialogs.onEdt(() -> themes.setSelectedIndex(2));
		assertSame(state.getTheme3(), state.getCurrentTheme());

		JCheckBox gradient = Dialogs.find(dialog[0], JCheckBox.class, box -> true);
		Dialogs.onEdt(() -> gradient.doClick());
		assertFalse(state.getTheme3().rulerColorIsGradient());
		// With the gradient off, the panel background is the plain ruler colour of the theme.
		assertEquals(state.getTheme3().getRulerColor(), mainPanel.getBackground());
		Dialogs.onEdt(() -> themes.setSelectedIndex(0));
		// The check box follows the chosen theme, so switching themes shows that theme's own
		// gradient flag.
		assertTrue(gradient.isSelected());
		Dialogs.onEdt(() -> themes.setSelectedIndex(2));

		JButton edit = Dialogs.find(dialog[0], JButton.class, b -> "Edit theme name".equals(b.getToolTipText()));
		// Clicked later because the name input dialog is modal and would block here.
		SwingUtilities.invokeLater(() -> edit.doClick());
		JDialog input = Dialogs.waitFor("Input");
		Dialogs.onEdt(() -> {
			Dialogs.find(input, JTextField.class, field -> true).setText("Mine");
			Dialogs.find(input, JButton.class, b -> "OK".equals(b.getText())).doClick();
		});
		robot.waitForIdle();
		assertEquals("Mine", state.getTheme3().getName());
		// The combo box shows toString, which AbstractTheme returns as the name.
		assertEquals("Mine", themes.getSelectedItem().toString());

		JLabel rulerColor = Dialogs.find(dialog[0], JLabel.class, label -> " ".equals(label.getText()));
		// A press on the colour label opens the modal colour chooser, so it is dispatched later as
		// well.
		SwingUtilities.invokeLater(() -> rulerColor.dispatchEvent(
				new MouseEvent(rulerColor, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
		JDialog picker = Dialogs.waitFor("Pick a Color");
		Dialogs.onEdt(() -> {
			Dialogs.find(picker, JColorChooser.class, chooser -> true).setColor(Color.GREEN);
			Dialogs.find(picker, JButton.class, b -> "OK".equals(b.getText())).doClick();
		});
		robot.waitForIdle();
		assertEquals(Color.GREEN, state.getTheme3().getRulerColor());
		assertEquals(Color.GREEN, mainPanel.getBackground());
	}
}
