package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

import gui.MainPanel;

/**
 * Checks for updates against the update site's stand-in (stubs/update-server), started as the README shows.
 */
public class UpdateCheckerTest {

	private List<Process> servers = new ArrayList<Process>();

	/** Starts the stand-in serving the version, and points the program at it. */
	private void serveVersion(String version) throws Exception {
		int port = freePort();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Running a .java source file directly needs Java 11 or later. The path is relative, so
		// the tests must run from the project root.
		Process server = new ProcessBuilder(java, "stubs/update-server/UpdateServer.java", String.valueOf(port), version)
				.redirectErrorStream(true).start();
		servers.add(server);
		// it prints a line once it serves
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// UpdateChecker reads this property on every check, so the latest server wins.
		System.setProperty("pixelace.updateUrl", "http://127.0.0.1:" + port + "/version.txt");
	}

	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/** Checks for an update and returns the message it shows, or null when it shows none. */
	private static String check(boolean onlyShowMessageWhenUpdateIsAvailable) throws Exception {
		// A thread of its own, because the message dialog is modal. With a null parent the dialog
		// has no owner frame.
		Thread thread = new Thread(() -> new UpdateChecker(null, onlyShowMessageWhenUpdateIsAvailable).checkForUpdate());
		thread.start();
		// Given the thread, waitFor returns null once the check ends without showing anything.
		JDialog dialog = Dialogs.waitFor("Check for update", thread);
		return dialog == null ? null : Dialogs.closeAndGetMessage(dialog);
	}

	@After
	public void stopServers() {
		for (Process server : servers) {
			// The address property stays set, so a later test must serve or set its own.
			server.destroy();
		}
	}

	@Test
	public void newerVersionIsAnnouncedAtStartWhenTheSettingIsOn() throws Exception {
		// 1.10.0 is newer than 1.4.0 number by number, though not as text
		serveVersion("1.10.0");
		// With the setting on, creating a MainPanel is enough to bring up the update message.
		AppState.getInstance().setAutomaticallyCheckForUpdates(true);
		Dialogs.onEdt(() -> new MainPanel());
		String message = Dialogs.closeAndGetMessage(Dialogs.waitFor("Check for update"));
		assertTrue(message, message.contains("1.10.0"));
	}

	@Test
	public void sameVersionIsTheNewestAndOnlySaidWhenAsked() throws Exception {
		serveVersion(ProgramConstants.VERSION);
		assertTrue(check(false).startsWith("You have the newest version"));
		// Same version and only-when-newer: no dialog, so check returns null.
		assertEquals(null, check(true));

		// 1.4 is compared as 1.4.0, and the second server's address replaces the first.
		serveVersion("1.4");
		assertTrue(check(false).startsWith("You have the newest version"));
	}

	@Test
	public void unreadableAddressOrMissingVersionIsSaid() throws Exception {
		// Nothing listens on a freshly freed port, so the connection fails and the default message
		// shows.
		System.setProperty("pixelace.updateUrl", "http://127.0.0.1:" + freePort() + "/version.txt");
		assertTrue(check(false).startsWith("Could not read the newest version"));
		assertEquals(null, check(true));

		serveVersion("none");
		// "none" fails the digits pattern, so the could-not-read message shows.
		assertFalse(check(false).startsWith("You have"));
	}
}
