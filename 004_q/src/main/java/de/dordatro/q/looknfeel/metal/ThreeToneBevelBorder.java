/*
 * A border that draws a one-pixel bevel in three shades derived from the component's background.
 * It is handed out only as a shared compound border with extra side padding.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class ThreeToneBevelBorder implements Border {

	/**
	 * The bevel is wrapped with 2 pixels of empty space left and right, so the total insets are 1
	 * top, 3 left, 2 bottom and 3 right.
	 */
	private static final Border instance = BorderFactory.createCompoundBorder(new ThreeToneBevelBorder(), new EmptyBorder(0, 2, 0, 2));

	public static Border getInstance() {
		return instance;
	}

	// --------------------------------------------------------------------------------------------
	//
	// Border implementation
	//
	// --------------------------------------------------------------------------------------------

	public final boolean isBorderOpaque() {
		return false;
	}

	public final void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
		// With no component, or a null background, the Metal control color is used instead.
		Color color = c != null ? c.getBackground() : null;
		if (color == null)
			color = MetalLookAndFeel.getControl();
		final Color color0 = QGraphicUtils.deriveColor(color, 0.8, 1.1);
		final Color color1 = QGraphicUtils.deriveColor(color, 0.8, 0.95);
		final Color color2 = QGraphicUtils.deriveColor(color, 0.8, 0.9);

		// Top and left edges use color0, skipping the corner pixels.
		g.setColor(color0);
		QGraphicUtils.drawVerticalLine(g, x, y + 1, height - 2);
		QGraphicUtils.drawHorizontalLine(g, x + 1, y, width - 2);

		g.setColor(color1);
		// color1 fills the second-to-last row, which is why the bottom inset is 2.
		QGraphicUtils.drawHorizontalLine(g, x + 1, y + height - 2, width - 2);

		// color2 draws the right edge and the last row.
		g.setColor(color2);
		QGraphicUtils.drawVerticalLine(g, x + width - 1, y + 1, height - 2);
		QGraphicUtils.drawHorizontalLine(g, x + 1, y + height - 1, width - 2);
	}

	public final Insets getBorderInsets(final Component c) {
		return new Insets(1, 1, 2, 1);
	}

	private ThreeToneBevelBorder() {
	}

}
