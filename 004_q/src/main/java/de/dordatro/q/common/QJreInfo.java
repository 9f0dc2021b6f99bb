/*
 * Compares the running JRE's java.version property against a dotted version string. Before
 * comparing, it drops any suffix from the first '-' and then from the first '_'. The 1.5 check is
 * computed once, when the class loads.
 */
package de.dordatro.q.common;

public class QJreInfo {

	private static final boolean java15OrHigher = isEqualOrHigher("1.5");

	public static String getVersion() {
		return System.getProperty("java.version");
	}

	public static boolean isJava1_5orHigher() {
		return java15OrHigher;
	}

	public static boolean isEqualOrHigher(final String version) {
		String actual = getVersion();
		// For example, 1.5.0_22 has no '-', and the '_' cut leaves 1.5.0.
		actual = substringBefore(actual, actual.indexOf('-'));
		actual = substringBefore(actual, actual.indexOf('_'));

		return compareVersions(actual, version) >= 0;
	}

	private QJreInfo() {
	}

	private static String substringBefore(final String s, final int pos) {
		if (pos < 0) {
			return s;
		}
		return s.substring(0, pos);
	}

	/**
	 * Both strings are walked segment by segment. Earlier segments are equal, so comparing
	 * absolute end positions compares segment lengths: the longer digit run wins, and equal
	 * lengths compare character by character. For example, 1.8.0 against 1.5 gives '8' - '5' = 3.
	 * For 1.5.0 against 1.5, the third pass finds end 5 against 3 and returns 1.
	 */
	private static int compareVersions(final String actual, final String expected) {
		int position = 0;
		while (position < actual.length() || position < expected.length()) {
			final int actualEnd = findSegmentEnd(actual, position);
			final int expectedEnd = findSegmentEnd(expected, position);

			if (actualEnd != expectedEnd) {
				return QCompareUtils.compare(actualEnd, expectedEnd);
			}

			for (int i = position; i < actualEnd; i++) {
				final int diff = actual.charAt(i) - expected.charAt(i);
				if (diff != 0) {
					return diff;
				}
			}

			// Skips the dot. Past the end of a string, indexOf returns -1, so that string's
			// segment end stays at its length.
			position = actualEnd + 1;
		}
		return 0;
	}

	private static int findSegmentEnd(final String s, final int startPosition) {
		final int end = s.indexOf('.', startPosition);
		if (end < 0) {
			return s.length();
		}
		return end;
	}

}
