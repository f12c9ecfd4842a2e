package main;

public class ProgramConstants {

	public static final String VERSION = "1.4.0";
	public static final String RELEASE_DATE = "1st March 2012";
	/** Where the number of the newest version is read; the system property pixelace.updateUrl overrides it */
	public static final String UPDATE_URL = "http://www.tailace.com/pixelace/version.txt";
}
