package com.eltaren.admin.bean.editor;

/**
 * Word boundaries within one line. Letters, digits and the characters of noWordSep are word
 * characters; a run of other characters (blanks, punctuation) counts as one "word" too, so the
 * caret stops at each change between the two kinds.
 */
public final class TextUtilities {

	private TextUtilities() {
	}

	/**
	 * The column where the run holding the character before pos starts.
	 */
	public static int findWordStart(String line, int pos, String noWordSep) {
		if (pos <= 0) {
			return 0;
		}
		boolean word = isWordChar(line.charAt(pos - 1), noWordSep);
		int i = pos - 1;
		while (i > 0 && isWordChar(line.charAt(i - 1), noWordSep) == word) {
			i--;
		}
		return i;
	}

	/**
	 * The column just after the run holding the character at pos.
	 */
	public static int findWordEnd(String line, int pos, String noWordSep) {
		if (pos >= line.length()) {
			return line.length();
		}
		boolean word = isWordChar(line.charAt(pos), noWordSep);
		int i = pos + 1;
		while (i < line.length() && isWordChar(line.charAt(i), noWordSep) == word) {
			i++;
		}
		return i;
	}

	private static boolean isWordChar(char c, String noWordSep) {
		return Character.isLetterOrDigit(c) || (noWordSep != null && noWordSep.indexOf(c) >= 0);
	}
}
