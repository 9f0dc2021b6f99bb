package com.eltaren.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Base64 must agree with the JDK codec both ways, and decode the line-chunked text the appliance
 * may send.
 */
public class Base64Test {

	private static final byte[] DATA = new byte[200];

	static {
		for (int i = 0; i < DATA.length; i++) {
			DATA[i] = (byte) (i * 7);
		}
	}

	@Test
	public void decodesJdkEncodingPlainAndChunked() {
		assertArrayEquals(DATA, Base64.decode(java.util.Base64.getEncoder().encodeToString(DATA)));
		// MIME encoding breaks lines after 76 characters with CRLF.
		assertArrayEquals(DATA, Base64.decode(java.util.Base64.getMimeEncoder().encodeToString(DATA)));
	}

	@Test
	public void encodesAsJdkDecodes() {
		String text = Base64.encode(DATA);
		assertEquals(-1, text.indexOf('\n'));
		assertArrayEquals(DATA, java.util.Base64.getDecoder().decode(text));
	}
}
