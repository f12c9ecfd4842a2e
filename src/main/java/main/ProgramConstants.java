package main;

public class ProgramConstants {

	public static final String VERSION = "1.4.0";
	public static final String RELEASE_DATE = "1st March 2012";
}
