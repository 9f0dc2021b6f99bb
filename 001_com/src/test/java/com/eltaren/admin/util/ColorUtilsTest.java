/*
 * Checks that colour names ignore case, RGB triples may hold spaces and hex needs a leading hash.
 * Unknown text, a component above 255 and null all give null, and written RGB text reads back to
 * the same colour.
 */
package com.eltaren.admin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;

import org.junit.Test;

/**
 * The colour texts ColorUtils reads, and the text it writes back.
 */
public class ColorUtilsTest {

	@Test
	public void readsNamesRgbAndHex() {
		assertEquals(Color.GRAY, ColorUtils.getColor("Gray"));
		assertEquals(Color.LIGHT_GRAY, ColorUtils.getColor("lightgray"));
		assertEquals(new Color(245, 245, 245), ColorUtils.getColor("245, 245,245"));
		assertEquals(new Color(0x12, 0x34, 0x56), ColorUtils.getColor("#123456"));
		assertNull(ColorUtils.getColor("no colour"));
		assertNull(ColorUtils.getColor("1,2,300"));
		assertNull(ColorUtils.getColor(null));
	}

	@Test
	public void writesRgbThatReadsBack() {
		Color c = new Color(1, 22, 255);
		assertEquals("1,22,255", ColorUtils.getRGBString(c));
		assertEquals(c, ColorUtils.getColor(ColorUtils.getRGBString(c)));
	}
}
