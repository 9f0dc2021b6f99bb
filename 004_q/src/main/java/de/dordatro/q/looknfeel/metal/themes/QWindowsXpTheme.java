/*
 * A named Metal theme with fixed colors, whose font family and size a caller picks through
 * createInstance, the only way to build it.
 */
package de.dordatro.q.looknfeel.metal.themes;

import java.awt.Font;

public class QWindowsXpTheme extends QMetalTheme {

	private static final int[] colors = new int[]{
		0x00, 0x00, 0x00,
		0x55, 0x73, 0xaa,
		0xac, 0xd2, 0xf8,
		0x80, 0x80, 0x80,
		0xa5, 0xa3, 0x97,
		0xec, 0xe9, 0xd8,
	};

	/**
	 * A null name becomes Tahoma and a null size 12; the sub text font is one size smaller, so
	 * size 12 gives 11.
	 */
	public static QMetalTheme createInstance(String fontName, Integer fontSize) {
		if (fontName == null)
			fontName = "Tahoma";
		if (fontSize == null)
			fontSize = new Integer(12);

		return new QWindowsXpTheme(fontName, fontSize);
	}

	private QWindowsXpTheme(final String fontName, final int fontSize) {
		super("Windows XP", colors, fontName, Font.PLAIN, fontSize, fontSize - 1);
	}
}
