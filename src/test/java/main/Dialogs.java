package main;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds the dialogs that the program opens, and the components in them.
 */
public class Dialogs {

	/** Waits (up to ten seconds) for a showing dialog with the given title. */
	public static JDialog waitFor(String title) throws InterruptedException {
		return waitFor(title, Thread.currentThread());
	}

	/** Waits for a showing dialog with the given title, or returns null when the thread ends without one. */
	public static JDialog waitFor(String title, Thread thread) throws InterruptedException {
		for (int i = 0; i < 100 && thread.isAlive(); i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		if (thread.isAlive()) {
			fail("no dialog " + title);
		}
		return null;
	}

	/** Returns the message of the option pane in the dialog, and closes the dialog. */
	public static String closeAndGetMessage(JDialog dialog) throws Exception {
		String message = String.valueOf(find(dialog, JOptionPane.class, 0).getMessage());
		onEdt(() -> dialog.dispose());
		return message;
	}

	/** Returns the index-th component of the given type in the container, depth first. */
	public static <T> T find(Container container, Class<T> type, int index) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		collect(container, type, found);
		return found.get(index);
	}

	private static <T> void collect(Container container, Class<T> type, java.util.List<T> found) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				collect((Container) child, type, found);
			}
		}
	}

	/** Runs the code on the event thread and waits for it. */
	public static void onEdt(Runnable code) throws Exception {
		SwingUtilities.invokeAndWait(code);
	}
}
