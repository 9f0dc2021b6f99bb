/*
 * Checks byte and count formatting under the US locale, which is restored afterwards so other
 * tests keep the default.
 */
package com.eltaren.admin.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * Byte and count rendering: the largest unit reached, two decimals once scaled.
 */
public class NumberRendererTest {

	@Test
	public void rendersBytesAndCounts() {
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.US);
		try {
			NumberRenderer bytes = new NumberRenderer(NumberType.Bytes, 1024);
			assertEquals("512 B", bytes.render(512));
			// 1536/1024 is 1.5, shown with two decimals, while 512 stays below the 1024 step and
			// prints unscaled.
			assertEquals("1.50 KB", bytes.render(1536));
			assertEquals("3.00 GB", bytes.render(3L * 1024 * 1024 * 1024));
			NumberRenderer count = new NumberRenderer(NumberType.Count, 1000);
			assertEquals("999", count.render(999));
			assertEquals("-2.50 M", count.render(-2500000));
		} finally {
			Locale.setDefault(saved);
		}
	}
}
