/*
 * Static helpers that fill a rectangle with a two-color linear gradient across its width or its
 * height. A further helper builds a translucent shadow gradient from the Metal primary control
 * shadow color.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.plaf.metal.MetalLookAndFeel;

final class GradientPainter {

	/**
	 * The gradient runs from (x, y) to (x + w, y), so each column has one color and color1 sits at
	 * the left edge.
	 */
	public static void fillHorizontalGradient(final Graphics2D g, final int x, final int y, final int w, final int h, final Color color1, final Color color2) {
		final Point point1 = new Point(x, y);
		final Point point2 = new Point(x + w, y);
		final Rectangle r = new Rectangle(point1.x, point1.y, w, h);
		g.setPaint(new GradientPaint(point1, color1, point2, color2));
		g.fill(r);
	}

	/**
	 * Points (x, y) and (x, y + h) make each row one color, with color1 at the top.
	 */
	public static void fillVerticalGradient(final Graphics2D g, final int x, final int y, final int w, final int h, final Color color1, final Color color2) {
		final Point point1 = new Point(x, y);
		final Point point2 = new Point(x, y + h);
		final Rectangle r = new Rectangle(point1.x, point1.y, w, h);
		g.setPaint(new GradientPaint(point1, color1, point2, color2));
		g.fill(r);
	}

	/**
	 * Both ends use the same shadow color, passed through createTranslucentColor with 96 at (x1,
	 * y1) and 128 at (x2, y2).
	 */
	public static GradientPaint createShadowGradient(final int x1, final int y1, final int x2, final int y2) {
		return new GradientPaint(x1, y1, QGraphicUtils.createTranslucentColor(MetalLookAndFeel.getPrimaryControlShadow(), 96), x2, y2, QGraphicUtils.createTranslucentColor(MetalLookAndFeel.getPrimaryControlShadow(), 128));
	}

}
