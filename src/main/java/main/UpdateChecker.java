package main;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * Asks the update site for the number of the newest version, and tells the user whether it is newer than this one.
 */
public class UpdateChecker {

	/** The frame over which the messages are shown */
	private Frame parent;

	/** Whether a message is only shown when a newer version is out */
	private boolean onlyShowMessageWhenUpdateIsAvailable;

	/**
	 * @param parent The frame over which the messages are shown
	 * @param onlyShowMessageWhenUpdateIsAvailable true to show nothing unless a newer version is out
	 */
	public UpdateChecker(Frame parent, boolean onlyShowMessageWhenUpdateIsAvailable) {
		this.parent = parent;
		this.onlyShowMessageWhenUpdateIsAvailable = onlyShowMessageWhenUpdateIsAvailable;
	}

	/**
	 * Reads the newest version (the first line at the update address) and shows the result.
	 */
	public void checkForUpdate() {
		// Failure and "newest version" messages show only when the caller asked for them, but a
		// newer version always shows.
		boolean showMessage = !onlyShowMessageWhenUpdateIsAvailable;
		// This text stays when the read fails, the first line is missing, or it is not a dotted
		// number.
		String message = "Could not read the newest version from the update site.\nPlease try again later.";
		// The pixelace.updateUrl system property, when set, replaces the built-in address.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				new URL(System.getProperty("pixelace.updateUrl", ProgramConstants.UPDATE_URL)).openStream()))) {
			String newestVersion = reader.readLine();

			// Only digits joined by dots pass, such as "1.10.0", so "none" or an empty line keeps
			// the could-not-read message.
			if (newestVersion != null && newestVersion.trim().matches("\\d+(\\.\\d+)*")) {
				newestVersion = newestVersion.trim();
				if (isNewer(newestVersion, ProgramConstants.VERSION)) {
					message = "A new version of Pixel Ace (" + newestVersion + ") is available.";
					showMessage = true;
				} else {
					message = "You have the newest version of Pixel Ace (" + ProgramConstants.VERSION + ").";
				}
			}
		} catch (Exception e) {
			// A number too large for int also lands here, through parseInt in isNewer, and keeps
			// the default message.
			e.printStackTrace();
		}

		if (showMessage) {
			JOptionPane.showMessageDialog(parent, message, "Check for update", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Compares two versions number by number, such as 1.10.0 and 1.4.0.
	 * 
	 * @return true when the first version is newer than the second
	 */
	private static boolean isNewer(String version, String otherVersion) {
		String[] numbers = version.split("\\.");
		String[] otherNumbers = otherVersion.split("\\.");
		// Missing parts count as 0, so 1.4 equals 1.4.0, and 1.10.0 is newer than 1.4.0 although
		// it sorts lower as text.
		for (int i = 0; i < Math.max(numbers.length, otherNumbers.length); i++) {
			int number = i < numbers.length ? Integer.parseInt(numbers[i]) : 0;
			int otherNumber = i < otherNumbers.length ? Integer.parseInt(otherNumbers[i]) : 0;
			if (number != otherNumber) {
				return number > otherNumber;
			}
		}
		// Equal versions are not newer.
		return false;
	}
}
