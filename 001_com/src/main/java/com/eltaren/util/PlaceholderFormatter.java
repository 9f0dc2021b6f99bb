package com.eltaren.util;

import java.util.Map;

/**
 * Formats a String with placeholders of the form %c, where c is a key character
 * in a Map of Character to String values. A placeholder whose character has no
 * entry in the map is replaced with '?'.
 * 
 * Escape sequences: %% (literal percent), \\ (literal backslash),
 * \n (newline), \r (carriage-return), \t (tab), \" (double quote),
 * \' (single quote), \ followed by three octal digits,
 * or \x followed by two hex digits.
 * Any other escape sequence or malformed number throws a RuntimeException.
 */
public class PlaceholderFormatter {

    /**
     * Creates a new instance of PlaceholderFormatter
     */
    protected PlaceholderFormatter() {
    }

    /**
     * Formats the String character by character, replacing placeholders and
     * processing escape sequences
     * 
     * @param formatString A String with character placeholders of the format %char,
     * where char is a key character in the given Map
     * @param values A Map with Character-String mappings
     * @return A placeholder-replaced representation of the format string.
     * Failed replacements are denoted with '?'.
     */
    public static String format(String formatString, Map<Character, String> values) {
        StringBuffer buffer = new StringBuffer();
        // c holds the length, fixed at entry.
        for (int i = 0, c = formatString.length(); i < c; ++i) {
            char current = formatString.charAt(i);
            if (current == '%') {
                // A '%' as the last character makes charAt throw StringIndexOutOfBoundsException.
                char current2 = formatString.charAt(++i);
                if (current2 == '%') {
                    buffer.append('%');
                } else if (values.containsKey(current2)) {
                    // A key mapped to null appends the text "null".
                    buffer.append(values.get(current2));
                } else {
                    buffer.append('?');
                }
            } else if (current == '\\') {
                // A trailing backslash likewise throws StringIndexOutOfBoundsException.
                char current2 = formatString.charAt(++i);
                if (current2 == '\\') {
                    buffer.append('\\');
                } else if (current2 == 'n') {
                    buffer.append('\n');
                } else if (current2 == 'r') {
                    buffer.append('\r');
                } else if (current2 == 't') {
                    buffer.append('\t');
                } else if (current2 == '\"') {
                    buffer.append('\"');
                } else if (current2 == '\'') {
                    buffer.append('\'');
                } else if (Character.isDigit(current2)) {
                    char c1 = current2;
                    if (c1 < '0' || c1 > '7') {
                        throw new RuntimeException("Syntax error in format string!");
                    }
                    // Exactly three octal digits are required; a shorter sequence at the end of
                    // the string throws.
                    char c2 = formatString.charAt(++i);
                    if (c2 < '0' || c2 > '7') {
                        throw new RuntimeException("Syntax error in format string!");
                    }
                    char c3 = formatString.charAt(++i);
                    if (c3 < '0' || c3 > '7') {
                        throw new RuntimeException("Syntax error in format string!");
                    }
                    // The first digit is the most significant
                    int o = ((c1 - '0') << 6) + ((c2 - '0') << 3) + (c3 - '0');
                    // e.g. \101 gives 64 + 0 + 1 = 65, the character 'A'; the largest, \777, gives
                    // 511.
                    buffer.append((char)(o));
                } else if (current2 == 'x') {
                    // Exactly two hex digits are required, in either case; fewer at the end of the
                    // string throws.
                    char c1 = formatString.charAt(++i);
                    char c2 = formatString.charAt(++i);
                    int h1, h2;
                    if (c1 >= '0' && c1 <= '9') {
                        h1 = c1 - '0';
                    } else if (c1 >= 'A' && c1 <= 'F') {
                        h1 = (c1 - 'A') + 10;
                    } else if (c1 >= 'a' && c1 <= 'f') {
                        h1 = (c1 - 'a') + 10;
                    } else {
                        throw new RuntimeException("Syntax error in format string!");
                    }
                    if (c2 >= '0' && c2 <= '9') {
                        h2 = c2 - '0';
                    } else if (c2 >= 'A' && c2 <= 'F') {
                        h2 = (c2 - 'A') + 10;
                    } else if (c2 >= 'a' && c2 <= 'f') {
                        h2 = (c2 - 'a') + 10;
                    } else {
                        throw new RuntimeException("Syntax error in format string!");
                    }
                    // e.g. \x4F gives 4 * 16 + 15 = 79.
                    buffer.append((char)((h1 << 4) + h2));
                } else {
                    // Any other character after a backslash is rejected.
                    throw new RuntimeException("Unrecognized escape character following \\ - '" + current2 + "'");
                }
            } else {
                // Every other character is copied unchanged.
                buffer.append(current);
            }
        }
        return buffer.toString();
    }
}
