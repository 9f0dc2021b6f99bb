package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

/**
 * Tool-bar separator painted as an etched two-tone line across the middle of its space, in the
 * same Separator colors as the popup menu separator.
 */
public final class QMetalToolBarSeparatorUI extends BasicToolBarSeparatorUI {

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QMetalToolBarSeparatorUI();
	}

	// Overwritten ============================================================

	@Override
	protected final void installDefaults(final JSeparator s) {
		super.installDefaults(s);
		LookAndFeel.installColors(s, "Separator.background", "Separator.foreground");
	}

	@Override
	public final void paint(final Graphics g, final JComponent c) {
		final Dimension size = c.getSize();

		// A vertical separator stands in a horizontal tool bar: the line runs down, 2 pixels short
		// of either end.
		if (((JSeparator)c).getOrientation() == SwingConstants.VERTICAL) {
			final int x = size.width / 2 - 1;
			g.setColor(c.getForeground());
			QGraphicUtils.drawVerticalLine(g, x, 2, size.height - 4);
			g.setColor(c.getBackground());
			QGraphicUtils.drawVerticalLine(g, x + 1, 2, size.height - 4);
		} else {
			final int y = size.height / 2 - 1;
			g.setColor(c.getForeground());
			QGraphicUtils.drawHorizontalLine(g, 2, y, size.width - 4);
			g.setColor(c.getBackground());
			QGraphicUtils.drawHorizontalLine(g, 2, y + 1, size.width - 4);
		}
	}
}
