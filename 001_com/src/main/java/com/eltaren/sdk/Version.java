/*
 * Holds the API's name and version parts as static strings and exposes them through getters and a
 * placeholder-based format method. The static block maps single letters to these parts, for
 * example 'M' to the major number, and format hands that map to PlaceholderFormatter.
 * getFullVersion is format applied to a fixed pattern of name, major, minor, revision and build.
 */
package com.eltaren.sdk;

import com.eltaren.util.PlaceholderFormatter;

import java.util.HashMap;

public final class Version {

	private static String Name = "EltaRenAPI";
	private static String Major = "4";
	private static String Minor = "3";
	private static String Revision = "0";
	private static String Build = "0";
	private static String SVNRevision = "$Revision: 7986 $";
	private static String SVNURL = "$URL: svn://build-host.example/bindings/java/snapi/branches/RB-FileCensus-4.8/src/com/eltaren/sdk/Version.java $";

	/**
	 * Declared after the strings it stores and before the static block fills it; with a different
	 * order the block would see null fields or a null map.
	 */
	private static HashMap<Character, String> _placeholders = new HashMap<Character, String>();
	
	static
	{
		_placeholders.put('n', Name);
		_placeholders.put('M', Major);
		_placeholders.put('m', Minor);
		_placeholders.put('r', Revision);
		_placeholders.put('R', parseSVNRevision(SVNRevision));
		// Stores the checked build string, so a non-numeric Build is recorded as "0".
		_placeholders.put('b', getBuild());
		_placeholders.put('u', getSVNURL());
	}
	private Version() {  }

	public static String getBuild() {
		
		// Guard against a non-interpreted $Version.
		if (Build.matches("^\\d*$")) {
			// Returned only when Build is all digits; anything else yields "0".
			return Build;
		}
		
		return "0";
	}

	public static String getSVNURL() {
		return SVNURL;
	}

	public static String getName() {
		return Name;
	}
	
	public static String getMajor() {
		return Major;
	}
	
	public static String getMinor() {
		return Minor;
	}
	
	public static String getRevision() {
		return Revision;
	}
	
	public static String getFullVersion() { 
		// Uses the letters registered in the static block: name, then major, minor, revision and
		// build joined by dots.
		return format("%n %M.%m.%r.%b");
	}
    
	/**
	 *  Parses SVNRevision tag and returns the raw revision string as provided by SVN. 
	 */
	private static String parseSVNRevision(final String SVNRevisionString) {
		// Splits on single spaces, so "$Revision: 42 $" yields "42"; a string without a space is
		// returned whole.
		String[] broken = SVNRevisionString.split(" ");
		if (broken.length > 1) {
			return broken[1];
		}
		
		return SVNRevisionString;
	}
	
	
	public static String format(String format)
	{
		return PlaceholderFormatter.format(format, _placeholders);
	}
}
