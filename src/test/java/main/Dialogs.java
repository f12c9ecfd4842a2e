package main;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds the dialogs that the program opens, and the components in them.
 */
public class Dialogs {

	/** Waits (up to ten seconds) for a showing dialog with the given title. */
	public static JDialog waitFor(String title) throws InterruptedException {
		// The current thread stays alive, so only the ten-second limit ends the wait.
		return waitFor(title, Thread.currentThread());
	}

	/** Waits for a showing dialog with the given title, or returns null when the thread ends without one. */
	public static JDialog waitFor(String title, Thread thread) throws InterruptedException {
		// Up to 100 checks 100 ms apart. The loop stops early once the given thread ends.
		for (int i = 0; i < 100 && thread.isAlive(); i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		// A thread that ended without the dialog gives null, not a failure. Only a timeout while
		// it still runs fails.
		if (thread.isAlive()) {
			fail("no dialog " + title);
		}
		return null;
	}

	/** Returns the message of the option pane in the dialog, and closes the dialog. */
	public static String closeAndGetMessage(JDialog dialog) throws Exception {
		// getMessage returns an Object. If the dialog holds no option pane, find gives null and
		// this throws.
		String message = String.valueOf(find(dialog, JOptionPane.class, pane -> true).getMessage());
		onEdt(() -> dialog.dispose());
		return message;
	}

	/** Returns the first component of the given type in the container that passes the test, depth first. */
	public static <T> T find(Container container, Class<T> type, Predicate<T> test) {
		for (Component child : container.getComponents()) {
			// A matching container is returned before its children are searched.
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			T found = child instanceof Container ? find((Container) child, type, test) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Runs the code on the event thread and waits for it. */
	public static void onEdt(Runnable code) throws Exception {
		// invokeAndWait throws an Error if called on the event thread itself.
		SwingUtilities.invokeAndWait(code);
	}
}
