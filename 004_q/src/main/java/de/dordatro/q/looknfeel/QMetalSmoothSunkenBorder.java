package de.dordatro.q.looknfeel;

import de.dordatro.q.gui.QBorderGraphicUtils;
import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Soft two-pixel sunken border for text fields, scroll panes and the combo editor: an outer ring
 * in control shadow and highlight, and a faint inner shadow on the top and left. The colors come
 * from the current Metal theme at each paint.
 */
public class QMetalSmoothSunkenBorder extends AbstractBorder implements UIResource {

	@Override
	public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
		QBorderGraphicUtils.drawThinBorder(g, x, y, width, height,
				MetalLookAndFeel.getControlShadow(), MetalLookAndFeel.getControlHighlight());
		QBorderGraphicUtils.drawThinBorder(g, x + 1, y + 1, width - 2, height - 2,
				QGraphicUtils.createTranslucentColor(MetalLookAndFeel.getControlDarkShadow(), 48),
				QGraphicUtils.createTranslucentColor(MetalLookAndFeel.getControlDarkShadow(), 0));
	}

	@Override
	public Insets getBorderInsets(final Component c, final Insets insets) {
		insets.set(2, 2, 2, 2);
		return insets;
	}
}
