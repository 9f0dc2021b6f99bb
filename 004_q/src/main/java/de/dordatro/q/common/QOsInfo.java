/*
 * Detects a Mac by the presence of the mrj.version system property, read once when the class
 * loads.
 */
package de.dordatro.q.common;

public class QOsInfo {

	private static final boolean mac = System.getProperty("mrj.version", null) != null;

	public static boolean isMac() {
		return mac;
	}

}
