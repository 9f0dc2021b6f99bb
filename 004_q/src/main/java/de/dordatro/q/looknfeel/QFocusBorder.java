package de.dordatro.q.looknfeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * One-pixel dotted focus ring in the focus color of the look and feel. The static drawBorder
 * paints the same ring for buttons, check boxes, radio buttons and tabs.
 */
public class QFocusBorder implements Border {

	private static final Insets INSETS = new Insets(1, 1, 1, 1);

	private final UIDefaults.LazyValue _focusColor;

	/**
	 * The color is resolved at each paint, so the ring follows the current theme.
	 */
	public QFocusBorder(final UIDefaults.LazyValue focusColor) {
		_focusColor = focusColor;
	}

	/**
	 * Draws the ring in the current color. Like Graphics.drawRect, the ring covers x to x + w and
	 * y to y + h inclusive.
	 */
	public static void drawBorder(final Graphics g, final int x, final int y, final int w, final int h) {
		BasicGraphicsUtils.drawDashedRect(g, x, y, w + 1, h + 1);
	}

	public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
		final Color oldColor = g.getColor();
		g.setColor((Color)_focusColor.createValue(UIManager.getLookAndFeelDefaults()));
		drawBorder(g, x, y, width - 1, height - 1);
		g.setColor(oldColor);
	}

	public Insets getBorderInsets(final Component c) {
		return (Insets)INSETS.clone();
	}

	public boolean isBorderOpaque() {
		return false;
	}
}
