/*
 * Persists settings as a plain-text file of key=value lines under the user's home directory,
 * moving values between that file and the object from AppState.getInstance(). loadConfiguration
 * runs at start-up: it writes a default file when none exists, hands each line of the file to
 * every checkFor method, applies the selected theme after the last line, and rewrites the file
 * when its version line differs from ProgramConstants.VERSION. saveConfiguration goes the other
 * way, building all lines from AppState with the build methods and writing them at once. The
 * static fields confVersion and themeToBeApplied carry values from the read loop to the steps
 * after it.
 */
package main;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import themes.Theme;
import themes.Theme0;
import themes.Theme2;
import themes.Theme3;
import themes.Theme4;
import themes.Theme5;
import themes.Theme6;
import themes.Theme7;
import themes.Theme8;
import themes.Theme9;

/**
 * This class is responsible for loading a configuration file at start-up, and writing a configuration file.
 * A user can change configuration settings in the configuration file, and these settings will be loaded into the application the next time it is started.
 */
public class Configuration {

	/** The absolute path to the configuration file */
	public static String CONFIGURATION_FILE_PATH = System.getProperty("user.home") + 
			File.separator + "tailace" + File.separator + "configuration.conf";


	/** The version of the code related to the configuration */
	private static String confVersion;
	
	/** The number of the theme to be applied*/
	private static String themeToBeApplied = "1";

	/**
	 * Checks if a configuration file exists and creates one if necessary.  Then
	 * it loads the configuration file.
	 */
	public static void loadConfiguration() {

		// The File object only names the path; nothing on disk changes until exists or mkdirs is
		// called. The order below is create if missing, then read, then rewrite if the version
		// differs.
		File file = new File(CONFIGURATION_FILE_PATH);
		if (!file.exists()) {
			// mkdirs creates the tailace folder and any missing parents under the home directory,
			// because FileOutputStream cannot create a missing folder and would throw on first
			// run. Its boolean result is ignored, so a failure here only shows up as a failed
			// write in the next call.
			file.getParentFile().mkdirs();
			// createConfigurationFile prints its errors to the stack trace and shows no dialog, so
			// a failure here is silent to the user.
			createConfigurationFile();
		}
		// This is a second exists test rather than an else, so a file created just above is read
		// on the same start-up. If creation failed, the file is still absent, nothing is read, and
		// AppState keeps the values it started with.
		if (file.exists()) {
			// readConfigurationFile sets confVersion as a side effect. The rewrite that follows
			// happens only after a successful read, and only when the version line was missing
			// (confVersion still null) or holds a value other than ProgramConstants.VERSION. A
			// freshly created default file carries the current version, so it is not rewritten.
			// The rewrite passes null, so the window size already loaded into AppState is kept
			// instead of being taken from a frame.
			boolean fileRead = readConfigurationFile();

			//If the file was read and its version does not match the one for the current release,
			// save the configuration file to add any additional lines that might have been added.
			if (fileRead && (confVersion == null || !confVersion.equals(ProgramConstants.VERSION))) {

				//Save the configuration file to keep it updated for this most recent release.
				saveConfiguration(null);
			}
		}
	}

	/**
	 * Writes the configuration to a configuration file for later loading.
	 * 
	 * @param rulerFrame Needed in case you want to update the state from the frame
	 */
	public static void saveConfiguration(JFrame rulerFrame) {

		// With a frame, its current width and height are copied into AppState before anything is
		// built, so the file records the size the user left the ruler at. With null, as from
		// loadConfiguration, the stored size is kept, and the error dialog below has no parent
		// window.
		if (rulerFrame != null) {
			AppState.getInstance().setRulerWidth(rulerFrame.getWidth());
			AppState.getInstance().setRulerHeight(rulerFrame.getHeight());
		}

		//Setting opacity to 1 if transparency is not supported
		if (!AppState.getInstance().isTransparencySupported()) {
			// Opacity is forced to 1.0 in AppState itself, not only in the text, so when
			// transparency is unsupported the file records 1.0 whatever value was loaded earlier.
			AppState.getInstance().setOpacity(1.0F);
		}


		//Get ready to write to the configuration file
		try (FileOutputStream outputStream = new FileOutputStream(Configuration.CONFIGURATION_FILE_PATH)) {
			// Opening a FileOutputStream on an existing path truncates it, so the old content is
			// gone from this point on. OutputStreamWriter uses the platform default charset, as
			// does the InputStreamReader in readConfigurationFile, so theme names with non-ASCII
			// characters read back the same on the same machine.
			DataOutputStream out = new DataOutputStream(outputStream);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));

			//Build the string with all of the information, and then write it out
			StringBuilder stringBuilder = new StringBuilder();

			// The whole text is built in memory first and handed to the writer with a single
			// append. The section order follows the layout of createConfigurationFile, although
			// the reader matches keys by prefix and does not depend on order.
			stringBuilder.append(buildVersion());

			// Six lines: width, height, x and y position, opacity and the selection box flag.
			stringBuilder.append(buildRulerSettings());

			// Two lines: the update check flag and the clipboard flag.
			stringBuilder.append(buildOtherGeneralSettingsLine());

			// The selected theme number is derived from the class of the current theme object, not
			// from the slot it was loaded from.
			stringBuilder.append(buildSelectedThemeLine());

			// Ten theme blocks follow, numbered "1" to "9" and then "0". The number is appended to
			// every key in the block, for example "themeRulerColor4", and must match the prefixes
			// tested in the matching checkForTheme method, or the block would not be read back.
			stringBuilder.append(buildThemeSettings("1", AppState.getInstance().getTheme1()));
			stringBuilder.append(buildThemeSettings("2", AppState.getInstance().getTheme2()));
			stringBuilder.append(buildThemeSettings("3", AppState.getInstance().getTheme3()));
			stringBuilder.append(buildThemeSettings("4", AppState.getInstance().getTheme4()));
			stringBuilder.append(buildThemeSettings("5", AppState.getInstance().getTheme5()));
			stringBuilder.append(buildThemeSettings("6", AppState.getInstance().getTheme6()));
			stringBuilder.append(buildThemeSettings("7", AppState.getInstance().getTheme7()));
			stringBuilder.append(buildThemeSettings("8", AppState.getInstance().getTheme8()));
			stringBuilder.append(buildThemeSettings("9", AppState.getInstance().getTheme9()));
			// Slot "0" comes last, the same position it has in the default file and in the read
			// loop.
			stringBuilder.append(buildThemeSettings("0", AppState.getInstance().getTheme0()));

			// Unlike the default file, no "//" explanation lines or blank separator lines are
			// written here, so a rewrite drops them from the file.
			writer.append(stringBuilder.toString());

			// writer.close flushes the BufferedWriter down through the stream chain. The
			// try-with-resources only closes outputStream, so without this call the buffered text
			// could stay in memory and never reach the file. The later closes on out and
			// outputStream act on streams that are already closed.
			writer.close();
			out.close();
			outputStream.close();

		} catch (Exception e) {
			// Any exception lands here, whether from opening the file, from writing, or from a
			// build method, such as a null theme or color. The dialog is placed over rulerFrame,
			// or uses a default position when it is null. Changes already made to AppState above,
			// such as size and opacity, stay in place.
			JOptionPane.showMessageDialog(rulerFrame, "Problem saving configuration file.\nYour settings could not be saved.", "Configuration Error", JOptionPane.ERROR_MESSAGE);
			// The stack trace goes to standard error in addition to the dialog.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the version line
	 * @return
	 */
	private static String buildVersion() {

		// Produces "version=" followed by ProgramConstants.VERSION and a newline. checkForVersion
		// reads this value back into confVersion, and loadConfiguration compares it to decide
		// whether the file must be rewritten.
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("version=");
		stringBuilder.append(ProgramConstants.VERSION);
		stringBuilder.append("\n");

		return stringBuilder.toString();
	}

	private static String buildRulerSettings() {

		// Each line has the form key=value ending in "\n" rather than the platform separator.
		// BufferedReader.readLine accepts "\n", "\r\n" and "\r", so files from this method and
		// from createConfigurationFile, which uses newLine, read back the same.
		StringBuilder builder = new StringBuilder();

		//The width
		builder.append("rulerWidth=");
		// The width and height are appended as decimal integers, which checkForRulerSettings
		// parses back with Integer.valueOf.
		builder.append(AppState.getInstance().getRulerWidth());
		builder.append("\n");

		//The height
		builder.append("rulerHeight=");
		builder.append(AppState.getInstance().getRulerHeight());
		builder.append("\n");

		//The x position
		builder.append("rulerXPos=");
		// The positions may be negative, for example the default -1, and Integer.valueOf accepts
		// the leading minus sign when reading.
		builder.append(AppState.getInstance().getWindowXPos());
		builder.append("\n");

		//The y position
		builder.append("rulerYPos=");
		builder.append(AppState.getInstance().getWindowYPos());
		builder.append("\n");

		//The opacity
		builder.append("opacity=");
		// The float is written with its own string form, for example 0.85F gives "0.85", which
		// Float.valueOf parses back to the same value.
		builder.append(AppState.getInstance().getOpacity());
		builder.append("\n");

		//The selectionBox
		builder.append("selectionBoxStaysVisible=");
		// Booleans are written as "true" or "false"; the reader turns any text other than a
		// case-insensitive "true" into false.
		builder.append(AppState.getInstance().isSelectionBoxStaysVisible());
		builder.append("\n");

		return builder.toString();
	}

	/**
	 * Building lines for the automatic update and clipboard options
	 * @return
	 */
	private static String buildOtherGeneralSettingsLine() {

		// Despite the singular name, this returns two lines, each ending in "\n".
		StringBuilder builder = new StringBuilder();

		//Automatic Update
		builder.append("automaticallyCheckForUpdates=");
		// Read back by checkForOtherGeneralSettings through Boolean.valueOf.
		builder.append(AppState.getInstance().isAutomaticallyCheckForUpdates());
		builder.append("\n");


		//The clipboard setting
		builder.append("copyMeasurementToClipboard=");
		// The key reads "Clipboard" while the getter reads "ClipBoard"; the reader matches this
		// exact spelling of the key.
		builder.append(AppState.getInstance().isCopyMeasurementToClipBoard());
		builder.append("\n");


		return builder.toString();
	}

	/**
	 * Builds the selected theme line.
	 * @return
	 */
	private static String buildSelectedThemeLine() {

		// Returns one line, "selectedTheme=" followed by a single digit that applyCurrentTheme
		// maps back to a theme slot.
		StringBuilder builder = new StringBuilder();

		builder.append("selectedTheme=");
		// "1" is the fallback for any current theme that is not one of the classes tested below,
		// including a Theme1 object and a null theme, since instanceof is false for null.
		String themeString = "1";
		// The tests run in order and the first match wins. If one of these classes extended
		// another class in the list, an object of the subclass would get the number of whichever
		// class is tested first. getCurrentTheme is called again for every test, so each call must
		// return the same object for the result to be consistent.
		if (AppState.getInstance().getCurrentTheme() instanceof Theme2) {
			themeString = "2";
		} else if (AppState.getInstance().getCurrentTheme() instanceof Theme3) {
			themeString = "3";
		} else if (AppState.getInstance().getCurrentTheme() instanceof Theme4) {
			themeString = "4";
		} else if (AppState.getInstance().getCurrentTheme() instanceof Theme5) {
			themeString = "5";
		} else if (AppState.getInstance().getCurrentTheme() instanceof Theme6) {
			themeString = "6";
		}  else if (AppState.getInstance().getCurrentTheme() instanceof Theme7) {
			themeString = "7";
		}  else if (AppState.getInstance().getCurrentTheme() instanceof Theme8) {
			themeString = "8";
		}  else if (AppState.getInstance().getCurrentTheme() instanceof Theme9) {
			themeString = "9";
		}  else if (AppState.getInstance().getCurrentTheme() instanceof Theme0) {
			// Theme0 is tested last and maps to "0", matching the slot written last.
			themeString = "0";
		}
		// Exactly one character is written, with no spaces, because applyCurrentTheme compares the
		// stored text with equals.
		builder.append(themeString);
		builder.append("\n");

		return builder.toString();
	}

	/**
	 * Builds the theme settings lines for the theme with the given number
	 * @param themeNumber
	 * @param theme
	 * @return
	 */
	private static String buildThemeSettings(String themeNumber, Theme theme) {

		// The theme must not be null, and none of its six colors may be null; otherwise a
		// NullPointerException reaches the catch in saveConfiguration, and the file, already
		// truncated there, is left without its text. Each line is the key, the theme number and
		// "=", then the value.
		StringBuilder builder = new StringBuilder();

		//The theme name
		builder.append("themeName").append(themeNumber).append("=");
		// The name is written verbatim. The reader splits name lines with a limit of 2, so an "="
		// inside the name survives: "themeName9=A=B" gives the name "A=B". A line break inside the
		// name would split it across two lines.
		builder.append(theme.getName());
		builder.append("\n");

		//The ruler color
		builder.append("themeRulerColor").append(themeNumber).append("=");
		Color color = theme.getRulerColor();
		// Only red, green and blue are written, comma-separated with no spaces, for example
		// Color(103,134,193) becomes "103,134,193". Alpha is dropped, and the reader builds each
		// color with the three-argument Color constructor, so a translucent color comes back fully
		// opaque.
		builder.append(color.getRed());
		builder.append(",");
		builder.append(color.getGreen());
		builder.append(",");
		builder.append(color.getBlue());
		builder.append("\n");

		//Whether the ruler color is a gradient
		builder.append("themeColorIsGradient").append(themeNumber).append("=");
		// The gradient flag is written as "true" or "false" and read back through Boolean.valueOf.
		builder.append(theme.rulerColorIsGradient());
		builder.append("\n");

		//The number color
		builder.append("themePeriodicNumberColor").append(themeNumber).append("=");
		// The same color variable is reused for each of the remaining five colors, and each one is
		// written in the same r,g,b form.
		color = theme.getNumberColor();
		builder.append(color.getRed());
		builder.append(",");
		builder.append(color.getGreen());
		builder.append(",");
		builder.append(color.getBlue());
		builder.append("\n");

		//The ticker color
		builder.append("themeTickerColor").append(themeNumber).append("=");
		// Ticker color, in the same r,g,b form.
		color = theme.getTickerColor();
		builder.append(color.getRed());
		builder.append(",");
		builder.append(color.getGreen());
		builder.append(",");
		builder.append(color.getBlue());
		builder.append("\n");

		//The marker color
		builder.append("themeMarkerColor").append(themeNumber).append("=");
		// Marker color, in the same r,g,b form.
		color = theme.getMarkerColor();
		builder.append(color.getRed());
		builder.append(",");
		builder.append(color.getGreen());
		builder.append(",");
		builder.append(color.getBlue());
		builder.append("\n");

		//The selectionBox color
		builder.append("themeSelectionBoxColor").append(themeNumber).append("=");
		// Selection box color, in the same r,g,b form.
		color = theme.getSelectionBoxColor();
		builder.append(color.getRed());
		builder.append(",");
		builder.append(color.getGreen());
		builder.append(",");
		builder.append(color.getBlue());
		builder.append("\n");

		//The selectionBox text color
		builder.append("themeSelectionBoxTextColor").append(themeNumber).append("=");
		// Selection box text color. It is written without the spaces that the default file puts in
		// this value; both forms read back the same because the reader trims each part.
		color = theme.getSelectionBoxTextColor();
		builder.append(color.getRed());
		builder.append(",");
		builder.append(color.getGreen());
		builder.append(",");
		builder.append(color.getBlue());
		builder.append("\n");

		return builder.toString();
	}

	/**
	 * Reads the configuration file and loads the information as per the format of the file.
	 * @return false if the file could not be read
	 */
	private static boolean readConfigurationFile() {

		//Prepare to read the file
		try (FileInputStream inputStream = new FileInputStream(CONFIGURATION_FILE_PATH)) {
			// The try-with-resources owns inputStream; the DataInputStream and reader are wrapped
			// around it and closed explicitly below. The file is read as platform-default-charset
			// text, one line at a time.
			DataInputStream in = new DataInputStream(inputStream);  
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));  
			String line;  

			//For each line in the file, check for each option
			while ((line = reader.readLine()) != null) {  

				// Every line is handed to every checker. Each checker ignores lines that match
				// none of its key prefixes, so blank lines and the "//" lines of the default file
				// pass through all of them unchanged. Keys are matched by prefix, so a new key
				// that begins with an existing one (for example "opacityLevel") would also be
				// taken by the older key's branch. When a key appears twice, the later line wins.
				checkForVersion(line);

				// The selected theme is only recorded here. The lookup waits until the whole file
				// has been read, so the selectedTheme line may appear anywhere, even before the
				// theme blocks.
				checkForSelectedTheme(line);

				checkForRulerSettings(line);

				checkForOtherGeneralSettings(line);

				// Each theme checker matches keys that end in its own number, so "themeName3=Red"
				// is taken only by checkForTheme3Settings.
				checkForTheme1Settings(line);
				checkForTheme2Settings(line);
				checkForTheme3Settings(line);
				checkForTheme4Settings(line);
				checkForTheme5Settings(line);
				checkForTheme6Settings(line);
				checkForTheme7Settings(line);
				checkForTheme8Settings(line);
				checkForTheme9Settings(line);
				// Slot 0 is checked last. Once the loop ends, applyCurrentTheme turns
				// themeToBeApplied into the current theme, using the slots as loaded from the
				// file.
				checkForTheme0Settings(line);
			}  

			//Apply the selected theme
			applyCurrentTheme();
			
			//Clean up
			reader.close();
			// Closing the reader above has already closed in and inputStream beneath it, so these
			// calls and the automatic close at the end of the try do nothing further.
			in.close();
			inputStream.close();
			// Reaching this line means every line parsed without an exception and the selected
			// theme was applied.
			return true;

		} catch (Exception e) {
			// Any parse failure lands here and stops reading at the failing line: a key with no
			// value, a number that does not parse, a color with fewer than three parts, or a
			// component outside 0 to 255. Settings from earlier lines stay in AppState,
			// applyCurrentTheme is skipped, and the dialog appears with no parent window.
			JOptionPane.showMessageDialog(null, "Problem loading configuration file.\nPlease check the file and try again.", "Configuration Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			// false tells loadConfiguration not to rewrite the file, so the content the user must
			// correct is left as it is.
			return false;
		}

	}

	/**
	 * Checks for the version.
	 * @param line
	 */
	private static void checkForVersion(String line) {

		// Any line that begins with "version" is taken. split without a limit keeps only the text
		// between the first and second "=". A line "version=" has nothing after "=", so split
		// drops the empty trailing part, vals has length 1, and vals[1] throws
		// ArrayIndexOutOfBoundsException, which readConfigurationFile catches.
		if (line.startsWith("version")) {
			String[] vals = line.split("=");
			// confVersion is static and is not trimmed, so "version=" with the current version and
			// a trailing space still differs from ProgramConstants.VERSION, and the file is
			// rewritten after loading.
			confVersion = vals[1];
		}
	}

	/**
	 * Checks for the other general settings
	 * @param line
	 */
	private static void checkForOtherGeneralSettings(String line) {

		// Boolean.valueOf yields true only for "true" in any letter case; "yes" or "1" silently
		// become false. A missing value still throws, as described for checkForVersion.
		if (line.startsWith("automaticallyCheckForUpdates")) {
			String[] vals = line.split("=");
			AppState.getInstance().setAutomaticallyCheckForUpdates(Boolean.valueOf(vals[1]));
		} else if (line.startsWith("copyMeasurementToClipboard")) {
			// The key spelled with a lowercase "b" in "Clipboard" is the one
			// buildOtherGeneralSettingsLine writes, so the two sides agree.
			String[] vals = line.split("=");
			AppState.getInstance().setCopyMeasurementToClipBoard(Boolean.valueOf(vals[1]));
		}
	}

	/**
	 * Check for ruler specific settings
	 * @param line
	 */
	private static void checkForRulerSettings(String line) {
		//Checks for ruler width settings
		if (line.startsWith("rulerWidth")) {
			// Integer.valueOf does not skip spaces, so "rulerWidth= 650" throws
			// NumberFormatException and stops the whole read. The color readers avoid this by
			// trimming each part.
			String[] vals = line.split("=");
			AppState.getInstance().setRulerWidth(Integer.valueOf(vals[1]));
		} else if (line.startsWith("rulerHeight")) {
			String[] vals = line.split("=");
			AppState.getInstance().setRulerHeight(Integer.valueOf(vals[1]));
		} else if (line.startsWith("rulerXPos")) {
			String[] vals = line.split("=");
			// No range check is made here; a negative position such as the default -1 is stored as
			// it is.
			AppState.getInstance().setWindowXPos(Integer.valueOf(vals[1]));
		} else if (line.startsWith("rulerYPos")) {
			String[] vals = line.split("=");
			AppState.getInstance().setWindowYPos(Integer.valueOf(vals[1]));
		} else if (line.startsWith("opacity")) {
			String[] vals = line.split("=");
			// Float.valueOf, unlike Integer.valueOf, accepts whitespace around the number. No
			// range is enforced, so a value such as 5.0 is stored unchanged, unless
			// saveConfiguration later forces 1.0 when transparency is unsupported.
			AppState.getInstance().setOpacity(Float.valueOf(vals[1]));
		} else if (line.startsWith("selectionBoxStaysVisible")) {
			String[] vals = line.split("=");
			// The same Boolean.valueOf rule applies: only "true", in any letter case, gives true.
			AppState.getInstance().setSelectionBoxStaysVisible(Boolean.valueOf(vals[1]));
		}
	}

	/**
	 * Make current the value of which theme was the active theme.
	 */
	private static void applyCurrentTheme() {

		// The stored text is compared exactly, so "3" selects slot 3, while a value such as "11"
		// or " 3" matches no branch and leaves the current theme as it was before loading. Without
		// a selectedTheme line in the file, themeToBeApplied keeps its starting value of "1", or
		// whatever an earlier read of this class set.
		if (themeToBeApplied.equals("1")) {
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme1());
		} else if (themeToBeApplied.equals("2")) {
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme2());
		} else if (themeToBeApplied.equals("3")) {
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme3());
		} else if (themeToBeApplied.equals("4")) {
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme4());
		} else if (themeToBeApplied.equals("5")) {
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme5());
		} else if (themeToBeApplied.equals("6")) {
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme6());
		}  else if (themeToBeApplied.equals("7")) {
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme7());
		}  else if (themeToBeApplied.equals("8")) {
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme8());
		}  else if (themeToBeApplied.equals("9")) {
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme9());
		}  else if (themeToBeApplied.equals("0")) {
			// "0" maps to slot 0, the counterpart of the last test in buildSelectedThemeLine.
			AppState.getInstance().setCurrentTheme(AppState.getInstance().getTheme0());
		}
	}

	/**
	 * Check for which theme is the active theme.
	 * @param line
	 */
	private static void checkForSelectedTheme(String line) {

		// The value is stored without any check; whether it names a slot is decided later by
		// applyCurrentTheme.
		if (line.startsWith("selectedTheme")) {
			String[] vals = line.split("=");
			// The value is not trimmed. "selectedTheme=" with nothing after it throws
			// ArrayIndexOutOfBoundsException here, because split drops the empty trailing part.
			themeToBeApplied = vals[1];
		} 
	}

	/**
	 * Checks for settings specific to theme 1.
	 * @param line
	 */
	private static void checkForTheme1Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName1")) {
			// Name lines are split with a limit of 2, so everything after the first "=" becomes
			// the name. "themeName1=Blue" gives "Blue", and "themeName1=" gives an empty name
			// without an exception, because a positive limit keeps the empty trailing part, unlike
			// the other keys.
			String[] vals = line.split("=", 2);
			// Every branch follows the same steps: fetch the slot's theme from AppState, change
			// one property, then store it back with the setter for the same slot.
			Theme theme = AppState.getInstance().getTheme1();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme1(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor1")) {
			// Color lines are split twice: first at "=" to get the value, then at "," to get the
			// three components.
			String[] vals = line.split("=");
			// For the default value "64, 64, 64", the parts are "64", " 64" and " 64"; trim
			// removes the spaces before parsing. Parts after the third are ignored, and fewer than
			// three throw ArrayIndexOutOfBoundsException.
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme1();
			// Color(int,int,int) throws IllegalArgumentException for a component outside 0 to 255,
			// for example "300,0,0", and it sets alpha to 255.
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme1(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient1")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme1();
			// Any text other than a case-insensitive "true" turns the gradient off.
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme1(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor1")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme1();
			// The "PeriodicNumber" key feeds setNumberColor; the writer uses the same key name for
			// getNumberColor.
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme1(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor1")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme1();
			// Same parsing as the ruler color; only the setter differs.
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme1(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor1")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme1();
			// Same parsing as the ruler color; only the setter differs.
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme1(theme);
		}  //The selection box color
		else if (line.startsWith("themeSelectionBoxColor1")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme1();
			// "themeSelectionBoxColor1" is not a prefix of "themeSelectionBoxTextColor1", so these
			// two branches never take each other's lines.
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme1(theme);
		} //The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor1")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme1();
			// This is the last key of the block; a line matching no branch in this chain is
			// ignored by this checker.
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme1(theme);
		} 

	}

	/**
	 * Checks for settings specific to theme 2.
	 * @param line
	 */
	private static void checkForTheme2Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName2")) {
			// Same steps as checkForTheme1Settings, reading keys that end in "2" into the slot
			// from getTheme2 and setTheme2. The name split keeps any "=" inside the name.
			String[] vals = line.split("=", 2);
			Theme theme = AppState.getInstance().getTheme2();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme2(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor2")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme2();
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			// The theme is stored back into slot 2; a color failure before this line leaves the
			// slot unchanged for that key.
			AppState.getInstance().setTheme2(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient2")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme2();
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme2(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor2")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme2();
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			// The number color for slot 2 is parsed with the same trim and 0 to 255 rules as slot
			// 1.
			AppState.getInstance().setTheme2(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor2")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme2();
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme2(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor2")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme2();
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme2(theme);
		} //The selection box color
		else if (line.startsWith("themeSelectionBoxColor2")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme2();
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme2(theme);
		} //The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor2")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme2();
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme2(theme);
		} 

	}

	/**
	 * Checks for settings specific to theme 3.
	 * @param line
	 */
	private static void checkForTheme3Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName3")) {
			// Same steps as checkForTheme1Settings for keys ending in "3", using getTheme3 and
			// setTheme3.
			String[] vals = line.split("=", 2);
			Theme theme = AppState.getInstance().getTheme3();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme3(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor3")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme3();
			// An out-of-range component throws here, before setTheme3 runs.
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme3(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient3")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme3();
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme3(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor3")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme3();
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme3(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor3")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			// Ticker color for slot 3, parsed like the other colors.
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme3();
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme3(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor3")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme3();
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme3(theme);
		} //The selection box color
		else if (line.startsWith("themeSelectionBoxColor3")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme3();
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme3(theme);
		} //The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor3")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme3();
			// Selection box text color for slot 3.
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme3(theme);
		} 

	}

	/**
	 * Checks for settings specific to theme 4.
	 * @param line
	 */
	private static void checkForTheme4Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName4")) {
			// Same steps as checkForTheme1Settings for keys ending in "4", using getTheme4 and
			// setTheme4.
			String[] vals = line.split("=", 2);
			Theme theme = AppState.getInstance().getTheme4();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme4(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor4")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme4();
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme4(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient4")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme4();
			// Gradient flag for slot 4, using the same Boolean.valueOf rule.
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme4(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor4")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme4();
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme4(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor4")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme4();
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme4(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor4")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme4();
			// In the default file this marker color is "102,0,102", unlike the other slots, and it
			// parses the same way.
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme4(theme);
		} //The selection box color
		else if (line.startsWith("themeSelectionBoxColor4")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme4();
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme4(theme);
		}//The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor4")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme4();
			// Selection box text color for slot 4.
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme4(theme);
		} 

	}

	/**
	 * Checks for settings specific to theme 5.
	 * @param line
	 */
	private static void checkForTheme5Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName5")) {
			// Same steps as checkForTheme1Settings for keys ending in "5", using getTheme5 and
			// setTheme5.
			String[] vals = line.split("=", 2);
			Theme theme = AppState.getInstance().getTheme5();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme5(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor5")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme5();
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme5(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient5")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme5();
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme5(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor5")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme5();
			// Number color for slot 5.
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme5(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor5")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme5();
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme5(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor5")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme5();
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme5(theme);
		} //The selection box color
		else if (line.startsWith("themeSelectionBoxColor5")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme5();
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme5(theme);
		} //The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor5")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme5();
			// Selection box text color for slot 5.
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme5(theme);
		}

	}

	/**
	 * Checks for settings specific to theme 6.
	 * @param line
	 */
	private static void checkForTheme6Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName6")) {
			// Same steps as checkForTheme1Settings for keys ending in "6", using getTheme6 and
			// setTheme6.
			String[] vals = line.split("=", 2);
			Theme theme = AppState.getInstance().getTheme6();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme6(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor6")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme6();
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme6(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient6")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme6();
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme6(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor6")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme6();
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme6(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor6")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme6();
			// Ticker color for slot 6.
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme6(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor6")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme6();
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme6(theme);
		} //The selection box color
		else if (line.startsWith("themeSelectionBoxColor6")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme6();
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme6(theme);
		} //The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor6")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme6();
			// Selection box text color for slot 6.
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme6(theme);
		} 

	}

	/**
	 * Checks for settings specific to theme 7.
	 * @param line
	 */
	private static void checkForTheme7Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName7")) {
			// Same steps as checkForTheme1Settings for keys ending in "7", using getTheme7 and
			// setTheme7.
			String[] vals = line.split("=", 2);
			Theme theme = AppState.getInstance().getTheme7();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme7(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor7")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme7();
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme7(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient7")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme7();
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme7(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor7")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme7();
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme7(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor7")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme7();
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme7(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor7")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme7();
			// Marker color for slot 7.
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme7(theme);
		} //The selection box color
		else if (line.startsWith("themeSelectionBoxColor7")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme7();
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme7(theme);
		} //The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor7")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme7();
			// Selection box text color for slot 7.
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme7(theme);
		} 

	}

	/**
	 * Checks for settings specific to theme 8.
	 * @param line
	 */
	private static void checkForTheme8Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName8")) {
			// Same steps as checkForTheme1Settings for keys ending in "8", using getTheme8 and
			// setTheme8.
			String[] vals = line.split("=", 2);
			Theme theme = AppState.getInstance().getTheme8();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme8(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor8")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme8();
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme8(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient8")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme8();
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme8(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor8")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme8();
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme8(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor8")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme8();
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme8(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor8")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme8();
			// Marker color for slot 8.
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme8(theme);
		} //The selection box color
		else if (line.startsWith("themeSelectionBoxColor8")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme8();
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme8(theme);
		} //The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor8")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme8();
			// Selection box text color for slot 8.
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme8(theme);
		} 

	}

	/**
	 * Checks for settings specific to theme 9.
	 * @param line
	 */
	private static void checkForTheme9Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName9")) {
			// Same steps as checkForTheme1Settings for keys ending in "9", using getTheme9 and
			// setTheme9. A name with a space, such as "Other 2" in the default file, is kept whole
			// because only "=" splits the line.
			String[] vals = line.split("=", 2);
			Theme theme = AppState.getInstance().getTheme9();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme9(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor9")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme9();
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme9(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient9")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme9();
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme9(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor9")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme9();
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme9(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor9")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme9();
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme9(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor9")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme9();
			// Marker color for slot 9.
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme9(theme);
		} //The selection box color
		else if (line.startsWith("themeSelectionBoxColor9")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme9();
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme9(theme);
		} //The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor9")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme9();
			// Selection box text color for slot 9.
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme9(theme);
		} 

	}

	/**
	 * Checks for settings specific to theme 0.
	 * @param line
	 */
	private static void checkForTheme0Settings(String line) {

		//Checks for theme name
		if (line.startsWith("themeName0")) {
			// Same steps as checkForTheme1Settings for keys ending in "0", using getTheme0 and
			// setTheme0; this is the last checker called for each line.
			String[] vals = line.split("=", 2);
			Theme theme = AppState.getInstance().getTheme0();
			theme.setName(vals[1]);
			AppState.getInstance().setTheme0(theme);
		} //Theme color
		else if (line.startsWith("themeRulerColor0")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme0();
			theme.setRulerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme0(theme);
		} //Ruler color gradient
		else if (line.startsWith("themeColorIsGradient0")) {
			String[] vals = line.split("=");
			Theme theme = AppState.getInstance().getTheme0();
			// Gradient flag for slot 0.
			theme.setRulerColorIsGradient(Boolean.valueOf(vals[1]));
			AppState.getInstance().setTheme0(theme);
		} //The number color
		else if (line.startsWith("themePeriodicNumberColor0")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme0();
			theme.setNumberColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme0(theme);
		} //The ticker color
		else if (line.startsWith("themeTickerColor0")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme0();
			theme.setTickerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme0(theme);
		} //The marker color
		else if (line.startsWith("themeMarkerColor0")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme0();
			// Marker color for slot 0.
			theme.setMarkerColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme0(theme);
		} //The selection box color
		else if (line.startsWith("themeSelectionBoxColor0")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme0();
			theme.setSelectionBoxColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme0(theme);
		} //The selection box text color
		else if (line.startsWith("themeSelectionBoxTextColor0")) {
			String[] vals = line.split("=");
			String[] rbgVals = vals[1].split(",");
			String redVal = rbgVals[0].trim();
			String greenVal = rbgVals[1].trim();
			String blueVal = rbgVals[2].trim();
			Theme theme = AppState.getInstance().getTheme0();
			// Selection box text color for slot 0, the final key that any checker handles.
			theme.setSelectionBoxTextColor(new Color(Integer.valueOf(redVal), Integer.valueOf(greenVal), Integer.valueOf(blueVal)));
			AppState.getInstance().setTheme0(theme);
		} 

	}

	/**
	 * Creates a configuration file.
	 */
	private static void createConfigurationFile() {

		// Writes the default file; loadConfiguration calls it only when no file exists at the
		// path. Opening the stream creates the file, and it relies on the parent folder made by
		// mkdirs in loadConfiguration.
		try (FileOutputStream outputStream = new FileOutputStream(CONFIGURATION_FILE_PATH)) {
			DataOutputStream out = new DataOutputStream(outputStream);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));

			//The version
			writer.append("version=");
			// The current version is written, so the version test in loadConfiguration passes and
			// a new default file is not rewritten right after it is read.
			writer.append(ProgramConstants.VERSION);
			// newLine writes the platform line separator, while saveConfiguration writes "\n";
			// readLine treats both as line ends.
			writer.newLine();

			//The ruler width
			writer.append("rulerWidth=650");
			// The default ruler size is 650 by 60, parsed by Integer.valueOf on load.
			writer.newLine();

			//The ruler height
			writer.append("rulerHeight=60");
			writer.newLine();

			//The x position
			writer.append("//If you set the rulerXPos to -1, and the rulerYPos to -1 the ruler will always be loaded in the center if the screen.");
			// Lines starting with "//" match no key prefix, so every checker skips them; they
			// serve only a person editing the file.
			writer.newLine();
			// Both positions default to -1, stored as is by checkForRulerSettings.
			writer.append("rulerXPos=-1");
			writer.newLine();

			//The y position
			writer.append("rulerYPos=-1");
			writer.newLine(); 

			//The opacity
			writer.append("//The opacity can be changed to make the ruler see through.  1.0 is completely solid and 0.2 is the most transparent that is allowed.");
			writer.newLine();
			// The default opacity of 0.85 is parsed by Float.valueOf.
			writer.append("opacity=0.85");
			writer.newLine(); 

			//The selection box setting
			writer.append("selectionBoxStaysVisible=true");
			writer.newLine();

			//The Automatic Update
			writer.append("automaticallyCheckForUpdates=false");
			writer.newLine();

			//The clipboard settings
			writer.append("copyMeasurementToClipboard=true");
			writer.newLine();

			//The selected theme
			writer.append("selectedTheme=1");
			// With "selectedTheme=1", applyCurrentTheme makes slot 1 the current theme after the
			// first load.
			writer.newLine();


			//Theme 1
			//The theme name
			writer.append("themeName1=Blue");
			// Each slot gets eight lines in the same key order that buildThemeSettings uses: name,
			// ruler color, gradient flag, number, ticker, marker, selection box and selection box
			// text colors.
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor1=103,134,193");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient1=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor1=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor1=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor1=255,255,255");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor1=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor1=64, 64, 64");
			// The spaces in "64, 64, 64" are removed by trim when read, so this value loads like
			// "64,64,64".
			writer.newLine();

			// A blank line separates the theme blocks; the reader passes it through every checker
			// without effect.
			writer.newLine();

			//Theme 2
			//The theme name
			writer.append("themeName2=Green");
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor2=12,167,48");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient2=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor2=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor2=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor2=255,255,255");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor2=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor2=64, 64, 64");
			writer.newLine();

			writer.newLine();

			//Theme 3
			//The theme name
			writer.append("themeName3=Red");
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor3=207,12,12");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient3=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor3=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor3=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor3=255,255,255");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor3=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor3=64, 64, 64");
			writer.newLine();

			writer.newLine();

			//Theme 4
			//The theme name
			writer.append("themeName4=Orange");
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor4=243,146,32");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient4=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor4=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor4=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor4=102,0,102");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor4=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor4=64, 64, 64");
			writer.newLine();

			writer.newLine();

			//Theme 5
			//The theme name
			writer.append("themeName5=Purple");
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor5=137,29,96");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient5=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor5=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor5=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor5=255,255,255");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor5=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor5=64, 64, 64");
			writer.newLine();

			writer.newLine();

			//Theme 6
			//The theme name
			writer.append("themeName6=Yellow");
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor6=234,236,74");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient6=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor6=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor6=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor6=255,255,255");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor6=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor6=64, 64, 64");
			writer.newLine();

			writer.newLine();

			//Theme 7
			//The theme name
			writer.append("themeName7=Gray");
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor7=100,100,100");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient7=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor7=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor7=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor7=255,255,255");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor7=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor7=64, 64, 64");
			writer.newLine();

			writer.newLine();

			//Theme 8
			//The theme name
			writer.append("themeName8=Other");
			// The name text is read back whole by the limit-2 split, as for every slot.
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor8=100,100,100");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient8=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor8=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor8=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor8=255,255,255");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor8=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor8=64, 64, 64");
			writer.newLine();

			writer.newLine();

			//Theme 9
			//The theme name
			writer.append("themeName9=Other 2");
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor9=100,100,100");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient9=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor9=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor9=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor9=255,255,255");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor9=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor9=64, 64, 64");
			writer.newLine();

			writer.newLine();

			//Theme 0
			//The theme name
			writer.append("themeName0=Other 3");
			writer.newLine();

			//The theme color
			writer.append("themeRulerColor0=100,100,100");
			writer.newLine();

			//The ruler color gradient setting
			writer.append("themeColorIsGradient0=true");
			writer.newLine();

			//The number color setting
			writer.append("themePeriodicNumberColor0=0,0,255");
			writer.newLine();

			//The ticker settings
			writer.append("themeTickerColor0=0,0,0");
			writer.newLine();

			//The marker settings
			writer.append("themeMarkerColor0=255,255,255");
			writer.newLine();

			//The selection box settings
			writer.append("themeSelectionBoxColor0=192,192,192");
			writer.newLine();

			//The selection box text setting
			writer.append("themeSelectionBoxTextColor0=64, 64, 64");

			// The last line has no line terminator, which readLine still returns as a final line.
			// Closing the writer is what flushes the buffered text into the file; the later closes
			// act on streams that are already closed.
			writer.close();
			out.close();
			outputStream.close();

		} catch (Exception e) {
			// Failures are only printed. loadConfiguration then reads whatever exists at the path,
			// or nothing if the file was never created.
			e.printStackTrace();
		}
	}
}
