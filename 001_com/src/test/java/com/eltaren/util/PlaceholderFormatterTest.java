package com.eltaren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Placeholders, escapes and the rejected escape of PlaceholderFormatter, and sdk.Version.format,
 * which is built on it.
 */
public class PlaceholderFormatterTest {

	@Test
	public void replacesPlaceholdersAndEscapes() {
		Map<Character, String> values = new HashMap<Character, String>();
		values.put('a', "x");
		// An unknown placeholder gives '?', %% a percent sign; \101 is octal and \x4F hex.
		assertEquals("x ? % \t\\ A O", PlaceholderFormatter.format("%a %z %% \\t\\\\ \\101 \\x4F", values));
	}

	@Test
	public void rejectsUnknownEscape() {
		try {
			PlaceholderFormatter.format("a\\qb", new HashMap<Character, String>());
			fail("\\q must be rejected");
		} catch (RuntimeException e) {
			assertEquals("Unrecognized escape character following \\ - 'q'", e.getMessage());
		}
	}

	@Test
	public void versionFormatFillsTheVersionParts() {
		assertEquals(com.eltaren.sdk.Version.getName() + " " + com.eltaren.sdk.Version.getMajor() + "."
				+ com.eltaren.sdk.Version.getMinor() + " ?", com.eltaren.sdk.Version.format("%n %M.%m %q"));
	}
}
