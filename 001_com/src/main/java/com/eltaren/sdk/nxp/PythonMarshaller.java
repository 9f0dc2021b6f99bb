/*
 * Converts between Java objects and text written as Python literals: lists, tuples, maps, strings,
 * integers, decimals and None. Marshalling walks the object recursively into one StringBuilder and
 * writes it in a single call. Unmarshalling is a recursive-descent parser over a char array. It
 * keeps the read position and the current lookahead character in instance fields, so one instance
 * can only parse one input at a time. Each unpickle method expects _currentchar to hold its first
 * character, and leaves it on the first non-whitespace character after what it consumed.
 */
package com.eltaren.sdk.nxp;

import com.eltaren.sdk.exception.SystemException;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PythonMarshaller
{
	/**
	 * Lookahead character that the unpickle methods dispatch on.
	 */
	protected char					_currentchar;
	/**
	 * Index of the last character read; unmarshal sets it to -1 so the first readNext returns
	 * index 0.
	 */
	protected int					_currentidx;
	protected char[]				_stringdata;
	protected int					_length;

	/**
	 * The whole text is built before anything is written, so a type that cannot be marshalled
	 * leaves the writer untouched.
	 */
	public void marshal(Object objectToPickle, Writer writer) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		pickleObject(objectToPickle, sb);
		writer.write(sb.toString());
	}

	/**
	 * A Tuple is a List, so it is written with [] brackets. Double and Float are written in plain
	 * decimal notation whatever the locale, e.g. 1.5 becomes "1.5" and 1.0E10 "10000000000.0".
	 * Types not listed, such as Boolean, throw.
	 */
	protected void pickleObject(Object objectToPickle, StringBuilder sb)
	{
		if (objectToPickle == null)
			pickleNull(objectToPickle, sb);
		else if (objectToPickle instanceof List)
			pickleList((List) objectToPickle, sb);
		else if (objectToPickle instanceof Map)
			pickleMap((Map) objectToPickle, sb);
		else if (objectToPickle instanceof Long)
			sb.append(((Long) objectToPickle).toString());
		else if (objectToPickle instanceof Integer)
			sb.append(((Integer) objectToPickle).toString());
		else if (objectToPickle instanceof String)
			pickleString((String) objectToPickle, sb);
		else if (objectToPickle instanceof Double)
			pickleDecimal(objectToPickle.toString(), sb);
		else if (objectToPickle instanceof Float)
			pickleDecimal(objectToPickle.toString(), sb);
		else
			pickleUnknownType(objectToPickle, sb);
	}

	/**
	 * The reader takes no exponent, so Java's text is written out in full and keeps a '.', e.g.
	 * "1.0E-5" becomes "0.000010".
	 */
	protected void pickleDecimal(String javaText, StringBuilder sb)
	{
		String plain = new java.math.BigDecimal(javaText).toPlainString();
		// An integral value gets ".0" added so it reads back as a decimal. For example, "1.0E2"
		// becomes "100" and then "100.0". Text such as "NaN" or "Infinity" makes BigDecimal throw
		// NumberFormatException.
		sb.append(plain.indexOf('.') < 0 ? plain + ".0" : plain);
	}

	protected void pickleUnknownType(Object objectToPickle, StringBuilder sb)
	{
		throw new SystemException("Can't marshal object of type '"
				+ objectToPickle.getClass().getName() + "'");
	}

	/**
	 * Characters below 32 are written as \x plus two hex digits, so a tab becomes \x09. Quote and
	 * backslash are escaped, and every other character, including non-ASCII, is copied as is.
	 */
	protected void pickleString(String objectToPickle, StringBuilder sb)
	{
		sb.append("\"");
		char[] chars = objectToPickle.toCharArray();
		for (char c : chars)
		{
			if (c < 32)
			{
				sb.append("\\x");
				byteToHex((byte) c, sb);
			}
			else if (c == '"')
				sb.append("\\\"");
			else if (c == '\\')
				sb.append("\\\\");
			else
				sb.append(c);
		}
		sb.append("\"");
	}

	/**
	 * Writes the high nibble and then the low nibble, each masked to 0 to 15, so 10 gives "0a" and
	 * a negative byte still gives two digits.
	 */
	public static void byteToHex(byte b, StringBuilder sb)
	{
		char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
				'e', 'f', };
		sb.append(hexDigit[(b >> 4) & 0x0f]);
		sb.append(hexDigit[b & 0x0f]);
	}

	protected void pickleNull(Object objectToPickle, StringBuilder sb)
	{
		sb.append("None");
	}

	protected void pickleList(List objectToPickle, StringBuilder sb)
	{
		pickleSequence(objectToPickle, sb, "[]");
	}

	protected void pickleTuple(List objectToPickle, StringBuilder sb)
	{
		pickleSequence(objectToPickle, sb, "()");
	}

	/**
	 * idx counts the elements written, so ", " goes only between elements, and an empty list gives
	 * just the two brackets, such as "[]".
	 */
	protected void pickleSequence(List objectToPickle, StringBuilder sb, String brackets)
	{
		sb.append(brackets.charAt(0));
		int idx = 1;
		for (Object o : objectToPickle)
		{
			pickleObject(o, sb);
			if (idx++ < objectToPickle.size())
				sb.append(", ");
		}
		sb.append(brackets.charAt(1));
	}

	/**
	 * Writes key, " : ", value for each entry in keySet order. For example, a map from 1 to "a"
	 * gives {1 : "a"}.
	 */
	protected void pickleMap(Map objectToPickle, StringBuilder sb)
	{
		sb.append("{");

		int idx = 1;
		for (Object o : objectToPickle.keySet())
		{
			Object row = objectToPickle.get(o);
			pickleObject(o, sb);
			sb.append(" : ");
			pickleObject(row, sb);

			if (idx++ < objectToPickle.size())
				sb.append(", ");
		}

		sb.append("}");
	}

	// Unmarshalling
	public Object unmarshal(char[] pickledData) throws IOException
	{
		Object result;

		_stringdata = pickledData;
		_length = _stringdata.length;
		_currentidx = -1;

		try
		{
			nextToken();
			result = unpickleObject();
		}
		catch (StackOverflowError e)
		{
			throw new IOException("Pickled python object is nested too deeply!");
		}
		return result;
	}

	/**
	 * Starts from a space so it always reads at least one character. The end of the data reads as
	 * 0, which is not whitespace, so the loop stops there.
	 */
	protected void nextToken() throws IOException
	{
		char c = ' ';
		while (Character.isWhitespace(c) || c == '\n' || c == '\r' || c == -1)
		{
			c = readNext();
		}
		_currentchar = c;
	}

	/**
	 * A character that starts no known value, including 0 at end of data, gives null without being
	 * consumed; empty input therefore unmarshals to null.
	 */
	protected Object unpickleObject() throws IOException
	{
		if (_currentchar == '[')
			return unpickleList();
		else if (_currentchar == '{')
			return unpickleMap();
		else if (_currentchar == '"' || _currentchar == '\'')
			return unpickleString(_currentchar);
		else if (Character.isDigit(_currentchar) || _currentchar == '-')
			return unpickleNumber(_currentchar);
		else if (_currentchar == 'N')
			return unpickleNone(_currentchar);
		else if (_currentchar == '(')
			return unpickleTuple();
		else
			return null;
	}

	/**
	 * Needs exactly "one" after the 'N' already in the lookahead, and moves past it.
	 */
	protected Object unpickleNone(char initialToken) throws IOException
	{
		String expected = "one";
		char c;
		for (int idx = 0; idx < 3; idx++)
		{
			c = readNext();
			if (c != expected.charAt(idx))
				throw new SystemException("Expected '" + expected.charAt(idx)
						+ "' as part of 'None' - got '" + c + "'");
		}

		nextToken();
		return null;
	}

	protected Object unpickleList() throws IOException
	{
		return unpickleSequence(']', new ArrayList<Object>());
	}

	protected Object unpickleTuple() throws IOException
	{
		return unpickleSequence(')', new Tuple<Object>());
	}

	/**
	 * After each element the lookahead must be ',' or the terminator. A trailing comma is
	 * accepted, so "[1, ]" gives a one-element list, and "(1, 2)" gives a Tuple holding 1 and 2.
	 */
	protected <T extends List<Object>> T unpickleSequence(char terminator, T list)
			throws IOException
	{
		nextToken();

		while (_currentchar != terminator)
		{
			list.add(unpickleObject());
			if (_currentchar == ',')
			{
				nextToken();
			}
			else if (_currentchar != terminator)
			{
				throw new SystemException("Syntax error in pickled python object. Expected '"
						+ terminator + "', got '" + _currentchar + "'.");
			}
		}

		nextToken();
		return list;
	}

	/**
	 * The ':' after a key is checked only by an assert; with assertions disabled, nextToken moves
	 * past whatever character is there. For a duplicate key, HashMap.put keeps the later value.
	 */
	protected Object unpickleMap() throws IOException
	{
		HashMap map = new HashMap();

		nextToken();

		while (_currentchar != '}')
		{
			Object key = unpickleObject();
			assert _currentchar == ':';

			nextToken();
			Object val = unpickleObject();
			map.put(key, val);

			if (_currentchar == ',')
			{
				nextToken();
			}
			else if (_currentchar != '}')
			{
				throw new SystemException(
						"Syntax error in pickled python object. Expected '}', got '" + _currentchar
								+ "'.");
			}
		}

		nextToken();
		return map;
	}

	/**
	 * Reads digits with at most one '.', and drops a trailing 'L'. No dot gives Long and one dot
	 * gives Double, so "12L" becomes 12 and "-1.5" becomes -1.5. A '-' not followed by a digit
	 * throws. The character after the number becomes the lookahead, and whitespace is skipped
	 * first.
	 */
	protected Number unpickleNumber(char initialToken) throws IOException
	{
		char c;
		StringBuilder sb = new StringBuilder();
		sb.append(initialToken);

		c = readNext();
		if (initialToken == '-' && Character.isDigit(c) == false)
			throw new SystemException("Syntax error in pickled python object!");

		int decimals = 0;

		while (Character.isDigit(c) || c == '.')
		{
			if (c == '.')
			{
				decimals++;
				if (decimals > 1)
					throw new SystemException("Invalid number format!");
			}
			sb.append(c);
			c = readNext();
		}

		if (c == 'L')
			c = readNext();

		_currentchar = c;
		if (Character.isWhitespace(c))
		{
			nextToken();
		}

		if (decimals == 0)
			return Long.parseLong(sb.toString());

		return Double.parseDouble(sb.toString());
	}

	/**
	 * At the end it returns 0 rather than failing, and allows two reads past the end before
	 * throwing. With length 3, indexes 3 and 4 return 0 and index 5 throws IOException; an
	 * unterminated string ends this way.
	 */
	private char readNext() throws IOException
	{
		_currentidx++;
		if (_currentidx >= _length)
		{
			if (_currentidx > _length + 1)
				throw new IOException("Attempt to read past end of string!");
			return 0;
		}
		return _stringdata[_currentidx];
	}

	/**
	 * Reads up to the next quote that matches the opening one, so either quote may appear
	 * unescaped inside a string opened by the other. Escapes that are not recognised keep their
	 * backslash, so \q stays as the two characters backslash and q.
	 */
	protected String unpickleString(char initialToken) throws IOException
	{
		char c;
		char i;
		c = readNext();

		StringBuilder sb = new StringBuilder();

		while (c != initialToken)
		{
			if (c == '\\')
			{
				i = readNext();
				if (i == '\\')
					sb.append('\\');
				else if (i == 'n')
					sb.append('\n');
				else if (i == 'r')
					sb.append('\r');
				else if (i == 't')
					sb.append('\t');
				else if (i == '"')
					sb.append('"');
				else if (i == '\'')
					sb.append('\'');
				else if (Character.isDigit(i))
				{
					// octal sequence
					char first = i; // First read digit
					// Character.isDigit also accepts '8', '9' and other Unicode digits, so this
					// range check is what limits octal escapes to 0-7.
					if (first < '0' || first > '7')
						throw new SystemException("Syntax error in pickled python object!");

					c = readNext(); // second digit
					if (c < '0' || c > '7')
						throw new SystemException("Syntax error in pickled python object!");

					i = readNext(); // third digit
					if (i < '0' || i > '7')
						throw new SystemException("Syntax error in pickled python object!");

					// Combines three octal digits as first*64 + second*8 + third; for example \101
					// gives 65, which is 'A'.
					sb.append((char) (((first - '0') << 6) + ((c - '0') << 3) + (i - '0')));
				}
				else if (i == 'x')
				{
					// hex format
					i = readNext();
					c = readNext();
					int b0 = 0, b1 = 0;

					if (i >= 'A' && i <= 'F')
						b0 = (i - 'A' + 10);
					else if (i >= 'a' && i <= 'f')
						b0 = (i - 'a' + 10);
					else if (i >= '0' && i <= '9')
						b0 = (i - '0');
					else
						throw new SystemException("Syntax error in pickled python object!");

					if (c >= 'A' && c <= 'F')
						b1 = (c - 'A' + 10);
					else if (c >= 'a' && c <= 'f')
						b1 = (c - 'a' + 10);
					else if (c >= '0' && c <= '9')
						b1 = (c - '0');
					else
						throw new SystemException("Syntax error in pickled python object!");

					// Needs exactly two hex digits in either case; \x41 gives 4*16 + 1 = 65, which
					// is 'A'.
					int b = ((b0 << 4) + b1);
					sb.append((char) b);
				}
				else
				{
					sb.append('\\');
					sb.append(i);
				}
			}
			else
			{
				sb.append(c);
			}
			c = readNext();
		}

		nextToken();
		return sb.toString();
	}
}
