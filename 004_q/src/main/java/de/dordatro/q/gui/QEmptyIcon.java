/*
 * An icon that paints nothing but reports a given size, so it still occupies layout space.
 * createInstanceOfSameSize copies another icon's dimensions.
 */
package de.dordatro.q.gui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class QEmptyIcon implements Icon {

	public static Icon createInstanceOfSameSize(final Icon icon) {
		return new QEmptyIcon(icon.getIconHeight(), icon.getIconWidth());
	}

	private final int height;
	private final int width;

	/**
	 * The parameter order is height, then width.
	 */
	public QEmptyIcon(final int height, final int width) {
		this.height = height;
		this.width = width;
	}

	public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
	}

	public int getIconWidth() {
		return width;
	}

	public int getIconHeight() {
		return height;
	}

}
