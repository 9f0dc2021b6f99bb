package com.eltaren.admin.bean.colorpicker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small square swatch of one colour with a dark outline.
 */
public class ColorIcon implements Icon {

	private static final int SIZE = 12;

	private Color _color;

	/**
	 * Creates a swatch of the given colour.
	 */
	public ColorIcon(Color color) {
		_color = color;
	}

	/**
	 * Paints the swatch with its top left corner at x, y.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (_color != null) {
			g.setColor(_color);
			g.fillRect(x, y, SIZE - 1, SIZE - 1);
		}
		g.setColor(Color.darkGray);
		g.drawRect(x, y, SIZE - 1, SIZE - 1);
	}

	/**
	 * @return the swatch width.
	 */
	public int getIconWidth() {
		return SIZE;
	}

	/**
	 * @return the swatch height.
	 */
	public int getIconHeight() {
		return SIZE;
	}
}
