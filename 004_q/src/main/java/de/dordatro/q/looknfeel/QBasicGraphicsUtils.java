package de.dordatro.q.looknfeel;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Text and orientation helpers for the Q delegates.
 */
public final class QBasicGraphicsUtils {

	private QBasicGraphicsUtils() {
	}

	/**
	 * Draws text with its baseline at y and underlines the character at underlinedIndex (the
	 * displayed mnemonic); an index outside the text underlines nothing.
	 */
	public static void drawStringUnderlineCharAt(final Graphics g, final String text, final int underlinedIndex, final int x, final int y) {
		BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, underlinedIndex, x, y);
	}

	public static boolean isLeftToRight(final Component c) {
		return c.getComponentOrientation().isLeftToRight();
	}
}
