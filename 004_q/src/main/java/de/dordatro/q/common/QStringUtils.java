/*
 * String helpers: joining two words with an optional separator, padding a buffer with a character,
 * null-safe trimming and a substring test.
 */
package de.dordatro.q.common;

public class QStringUtils {

	public static String concatWords(final String s1, final String s2, final String s3) {
		return concatWords(null, s1, s2, s3).toString();
	}

	/**
	 * An empty s1 or s3 counts as absent. The separator s2 is appended only when both are present:
	 * ("a", ", ", "") gives "a" and ("a", ", ", "b") gives "a, b". The result is appended to sb,
	 * or to a new buffer when sb is null.
	 */
	public static StringBuffer concatWords(StringBuffer sb, String s1, final String s2, String s3) {
		if (sb == null) {
			sb = new StringBuffer();
		}

		if (s1 != null && s1.length() == 0) {
			s1 = null;
		}
		if (s3 != null && s3.length() == 0) {
			s3 = null;
		}

		if (s1 != null) {
			sb.append(s1);
			if (s3 != null && s2 != null) {
				sb.append(s2);
			}
		}
		if (s3 != null) {
			sb.append(s3);
		}

		return sb;
	}

	/**
	 * Appends when position lies outside the current content; otherwise it inserts repeatedly at
	 * position. For example, "42" with length 5, position 0 and '0' gives "00042". A buffer
	 * already at length is left unchanged.
	 */
	public static StringBuffer fillWithChar(final StringBuffer sb, final int length, final int position, final char c) {
		sb.ensureCapacity(length);
		if (position < 0 || position >= sb.length()) {
			while (sb.length() < length) {
				sb.append(c);
			}
		} else {
			while (sb.length() < length) {
				sb.insert(position, c);
			}
		}
		return sb;
	}

	/**
	 * Never returns null.
	 */
	public static String trimNotNull(final String s) {
		if (s == null) {
			return "";
		}
		final String trimmed = s.trim();
		if (trimmed.length() == 0) {
			return "";
		}
		return trimmed;
	}

	public static boolean contains(final String s, final String substring) {
		if (s.indexOf(substring) >= 0) {
			return true;
		}
		return false;
	}

}
