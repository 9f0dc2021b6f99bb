package com.eltaren.admin.bean.editor.document;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Splits one line of text into keywords, strings and comments for the content types of the
 * editor: "text/sql" (case-insensitive keywords, '...' strings, -- and slash-star comments),
 * "text/lua" (case-sensitive keywords, '...' and "..." strings, -- comments, --[[ ]] block
 * comments and [[ ]] long strings) and "text/plain" (no tokens). The state passed from one line
 * to the next tells whether the line starts inside a block comment or a long string.
 */
public class TokenMarker {

	/** Style of ordinary text. */
	public static final byte PLAIN = 0;
	/** Style of a keyword. */
	public static final byte KEYWORD = 1;
	/** Style of a string literal. */
	public static final byte STRING = 2;
	/** Style of a comment. */
	public static final byte COMMENT = 3;

	/** Line state: outside any block. */
	public static final int STATE_NORMAL = 0;
	/** Line state: inside a block comment. */
	public static final int STATE_COMMENT = 1;
	/** Line state: inside a Lua long string. */
	public static final int STATE_LONG_STRING = 2;

	private static final List<String> SQL_KEYWORDS = Arrays.asList("ADD", "ALL", "ALTER", "AND", "AS", "ASC",
			"AVG", "BEGIN", "BETWEEN", "BY", "CASE", "CAST", "CHECK", "COMMIT", "CONSTRAINT", "COUNT", "CREATE",
			"CROSS", "DECLARE", "DEFAULT", "DELETE", "DESC", "DISTINCT", "DROP", "ELSE", "END", "EXEC", "EXECUTE",
			"EXISTS", "FOREIGN", "FROM", "FULL", "FUNCTION", "GRANT", "GROUP", "HAVING", "IF", "IN", "INDEX",
			"INNER", "INSERT", "INTO", "IS", "JOIN", "KEY", "LEFT", "LIKE", "LIMIT", "MAX", "MIN", "NOT", "NULL",
			"OFFSET", "ON", "OR", "ORDER", "OUTER", "PRIMARY", "PROCEDURE", "REFERENCES", "RETURN", "REVOKE",
			"RIGHT", "ROLLBACK", "SELECT", "SET", "SUM", "TABLE", "THEN", "TOP", "TRANSACTION", "TRIGGER",
			"TRUNCATE", "UNION", "UNIQUE", "UPDATE", "VALUES", "VIEW", "WHEN", "WHERE", "WHILE", "WITH");

	private static final List<String> LUA_KEYWORDS = Arrays.asList("and", "break", "do", "else", "elseif", "end",
			"false", "for", "function", "goto", "if", "in", "local", "nil", "not", "or", "repeat", "return", "then",
			"true", "until", "while");

	private final List<String> _keywords;
	private final boolean _sql;
	private final boolean _lua;

	/**
	 * Creates the marker for a content type; an unknown type is treated as plain text.
	 */
	public TokenMarker(String contentType) {
		_sql = "text/sql".equals(contentType);
		_lua = "text/lua".equals(contentType);
		_keywords = _sql ? SQL_KEYWORDS : _lua ? LUA_KEYWORDS : Collections.<String>emptyList();
	}

	/**
	 * The keywords of the content type, as written in the completion list.
	 */
	public List<String> getKeywords() {
		return _keywords;
	}

	/**
	 * The prefix of a line comment, or null for plain text.
	 */
	public String getLineComment() {
		return (_sql || _lua) ? "--" : null;
	}

	/**
	 * Fills styles[0..len) with the style of each character of text[off..off+len) and returns the
	 * state at the end of the line.
	 */
	public int markLine(char[] text, int off, int len, int state, byte[] styles) {
		Arrays.fill(styles, 0, len, PLAIN);
		if (!_sql && !_lua) {
			return STATE_NORMAL;
		}
		int i = 0;
		while (i < len) {
			char c = text[off + i];
			if (state != STATE_NORMAL) {
				// Inside a block: look for its end.
				String close = (_sql && state == STATE_COMMENT) ? "*/" : "]]";
				int end = indexOf(text, off, len, i, close);
				int stop = end < 0 ? len : end + 2;
				Arrays.fill(styles, i, stop, state == STATE_COMMENT ? COMMENT : STRING);
				if (end >= 0) {
					state = STATE_NORMAL;
				}
				i = stop;
			} else if (c == '-' && startsWith(text, off, len, i, "--")) {
				if (_lua && startsWith(text, off, len, i + 2, "[[")) {
					state = STATE_COMMENT;
					styles[i] = styles[i + 1] = styles[i + 2] = styles[i + 3] = COMMENT;
					i += 4;
				} else {
					Arrays.fill(styles, i, len, COMMENT);
					i = len;
				}
			} else if (_sql && c == '/' && startsWith(text, off, len, i, "/*")) {
				state = STATE_COMMENT;
				styles[i] = styles[i + 1] = COMMENT;
				i += 2;
			} else if (_lua && c == '[' && startsWith(text, off, len, i, "[[")) {
				state = STATE_LONG_STRING;
				styles[i] = styles[i + 1] = STRING;
				i += 2;
			} else if (c == '\'' || (_lua && c == '"')) {
				// A string ends at its closing quote or at the line end; Lua strings take \ escapes.
				int j = i + 1;
				while (j < len && text[off + j] != c) {
					j += (_lua && text[off + j] == '\\') ? 2 : 1;
				}
				int stop = Math.min(j + 1, len);
				Arrays.fill(styles, i, stop, STRING);
				i = stop;
			} else if (Character.isJavaIdentifierStart(c)) {
				int j = i + 1;
				while (j < len && Character.isJavaIdentifierPart(text[off + j])) {
					j++;
				}
				String word = new String(text, off + i, j - i);
				if (_keywords.contains(_sql ? word.toUpperCase(Locale.ROOT) : word)) {
					Arrays.fill(styles, i, j, KEYWORD);
				}
				i = j;
			} else {
				i++;
			}
		}
		return state;
	}

	private static boolean startsWith(char[] text, int off, int len, int i, String s) {
		if (i + s.length() > len) {
			return false;
		}
		for (int k = 0; k < s.length(); k++) {
			if (text[off + i + k] != s.charAt(k)) {
				return false;
			}
		}
		return true;
	}

	private static int indexOf(char[] text, int off, int len, int from, String s) {
		for (int i = from; i + s.length() <= len; i++) {
			if (startsWith(text, off, len, i, s)) {
				return i;
			}
		}
		return -1;
	}
}
