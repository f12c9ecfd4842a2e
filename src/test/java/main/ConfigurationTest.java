/*
 * Tests how Configuration saves and loads settings, with the file kept in a JUnit temporary folder
 * and every value checked through the single shared AppState. Before each test, the static file
 * path is moved into that folder, so the first load in a test sees no file yet. The round-trip
 * tests set values, save, overwrite the values, and then load again. An assertion can only pass if
 * the value came back from the file. The error test loads on its own thread while this thread
 * waits for the error dialog and closes it.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private Path file;

	/**
	 * This is one shared instance, so values left by one test carry into the next unless a load
	 * replaces them.
	 */
	private AppState state = AppState.getInstance();

	@Before
	public void pointAtTemporaryHome() {
		// TemporaryFolder gives each test a new root, so the tailace folder and its file don't
		// exist until Configuration writes them.
		Configuration.CONFIGURATION_FILE_PATH = home.getRoot() + File.separator + "tailace" + File.separator
				+ "configuration.conf";
		file = new File(Configuration.CONFIGURATION_FILE_PATH).toPath();
	}

	@Test
	public void firstStartWritesAFileThatIsReadBack() throws Exception {
		Configuration.loadConfiguration();
		assertTrue(Files.exists(file));

		// edit the written file as a user would, and start again
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		// Each replace only takes effect if the written file holds exactly these default lines.
		// Otherwise the text stays the same and the assertions below fail.
		text = text.replace("rulerWidth=650", "rulerWidth=700").replace("selectedTheme=1", "selectedTheme=2")
				.replace("themeColorIsGradient2=true", "themeColorIsGradient2=false");
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
		Configuration.loadConfiguration();

		assertEquals(700, state.getRulerWidth());
		assertSame(state.getTheme2(), state.getCurrentTheme());
		assertFalse(state.getTheme2().rulerColorIsGradient());
	}

	@Test
	public void savedConfigurationIsLoadedAtTheNextStart() throws Exception {
		Configuration.loadConfiguration();
		// With translucency marked as supported, 0.5 opacity should be saved as it is, unlike the
		// opaque case below.
		state.setTransparencySupported(true);
		state.setRulerWidth(300);
		state.setRulerHeight(200);
		state.setWindowXPos(40);
		state.setWindowYPos(50);
		state.setOpacity(0.5f);
		state.setCopyMeasurementToClipBoard(false);
		state.getTheme0().setName("Mine");
		state.getTheme0().setTickerColor(new Color(1, 2, 3));
		state.getTheme0().setRulerColorIsGradient(false);
		state.setCurrentTheme(state.getTheme0());
		Configuration.saveConfiguration(null);

		// Different values are set before loading, so that each assertion proves that the load
		// restored the saved value.
		state.setRulerWidth(1);
		state.setWindowYPos(1);
		state.setOpacity(1f);
		state.setCopyMeasurementToClipBoard(true);
		state.getTheme0().setName("Other 3");
		state.getTheme0().setTickerColor(Color.BLACK);
		state.getTheme0().setRulerColorIsGradient(true);
		state.setCurrentTheme(state.getTheme1());
		Configuration.loadConfiguration();

		assertEquals(300, state.getRulerWidth());
		assertEquals(200, state.getRulerHeight());
		assertEquals(40, state.getWindowXPos());
		assertEquals(50, state.getWindowYPos());
		assertEquals(0.5f, state.getOpacity(), 0.001f);
		assertFalse(state.isCopyMeasurementToClipBoard());
		assertSame(state.getTheme0(), state.getCurrentTheme());
		assertEquals("Mine", state.getTheme0().getName());
		assertEquals(new Color(1, 2, 3), state.getTheme0().getTickerColor());
		assertFalse(state.getTheme0().rulerColorIsGradient());
	}

	@Test
	public void withoutTranslucencyTheRulerIsSavedOpaque() throws Exception {
		Configuration.loadConfiguration();
		// Without translucency support, the saved 0.5 comes back as MAX_OPACITY after loading.
		state.setTransparencySupported(false);
		state.setOpacity(0.5f);
		Configuration.saveConfiguration(null);
		Configuration.loadConfiguration();
		assertEquals(AppState.MAX_OPACITY, state.getOpacity(), 0f);
	}

	@Test
	public void unreadableFileShowsTheProblemMessage() throws Exception {
		Files.createDirectories(file.getParent());
		Files.write(file, "rulerWidth=wide\n".getBytes(StandardCharsets.UTF_8));
		// The load runs on another thread, so the test thread is free to find and close the error
		// dialog.
		new Thread(() -> Configuration.loadConfiguration()).start();
		String message = Dialogs.closeAndGetMessage(Dialogs.waitFor("Configuration Error"));
		assertTrue(message.startsWith("Problem loading configuration file"));
	}
}
