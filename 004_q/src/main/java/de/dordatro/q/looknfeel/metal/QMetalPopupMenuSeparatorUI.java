/*
 * Separator delegate for popup menus. It draws two adjacent horizontal lines, the foreground line
 * above the background line, in the colors the look and feel stores under the Separator keys.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

public final class QMetalPopupMenuSeparatorUI extends BasicSeparatorUI {

	// Setup ==================================================================

	public static ComponentUI createUI(final JComponent c) {
		return new QMetalPopupMenuSeparatorUI();
	}

	// Overwritten ============================================================

	@Override
	@SuppressWarnings({"RefusedBequest"})
	protected final void installDefaults(final JSeparator s) {
		// Only the colors are installed; the superclass's default setup is not called.
		LookAndFeel.installColors(s, "Separator.background", "Separator.foreground");
	}

	@Override
	public final void paint(final Graphics g, final JComponent c) {
		final Dimension size = c.getSize();
		// right is the full component width, so both lines span the whole separator.
		final int right = size.width - 0;

		g.setColor(c.getForeground());
		QGraphicUtils.drawHorizontalLine(g, 0, 1, right);
		g.setColor(c.getBackground());
		QGraphicUtils.drawHorizontalLine(g, 0, 2, right);
	}

	@Override
	public final Dimension getPreferredSize(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		// A preferred width of 0 means separators never widen the popup, whose layout sets their
		// width. The height of 4 leaves room around the two lines.
		return new Dimension(0, 4);
	}
}
