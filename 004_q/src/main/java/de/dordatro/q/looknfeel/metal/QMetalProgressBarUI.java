/*
 * Paints a Swing progress bar as a rounded, gradient-filled bar with an outline and translucent
 * bevel lines, in both determinate and indeterminate mode. paintDeterminate takes the area inside
 * the insets and asks the base class for the filled length, then anchors the fill at the leading
 * edge. paintIndeterminate paints whatever animation box the base class reports. Both paths end in
 * paintRoundedBar, which draws at a translated origin.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QBorderGraphicUtils;
import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

public final class QMetalProgressBarUI extends BasicProgressBarUI {
	/**
	 * Box from the last getBox call, handed back on the next call so the base class can refill it
	 * instead of allocating a new one; null means there is nothing to paint.
	 */
	private Rectangle box;

	public QMetalProgressBarUI() {
	}

	public static ComponentUI createUI(JComponent c) {
		return new QMetalProgressBarUI();
	}

	protected final void installDefaults() {
		super.installDefaults();
	}

	protected final void paintDeterminate(Graphics g, JComponent c) {
		Graphics2D g2 = (Graphics2D)g;

		Insets b = progressBar.getInsets();
		int totalWidth  = progressBar.getWidth();
		int totalHeight = progressBar.getHeight();

		int x = b.left;
		int y = b.top;
		int w = totalWidth  - (b.left + b.right);
		int h = totalHeight - (b.top  + b.bottom);

		{
			// Filled pixels along the bar's axis, computed by the base class from the inner size
			// and the model value; e.g. w=200 at 25% gives 50.
			int amountFull = getAmountFull(b, w, h);

			if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
				int py = y;
				int ph = h;

				int px = x;
				// Right-to-left bars fill from the right edge: with w=200 and amountFull=50, px
				// becomes x+150.
				if (!progressBar.getComponentOrientation().isLeftToRight()) {
					px += w - amountFull;
				}

				paintRoundedBar(g2, progressBar.getForeground(), px, py, amountFull, ph, false);

			} else {
				int px = x;
				int pw = w;
				// Vertical bars fill upward from the bottom: with h=100 and amountFull=30, py is
				// y+70.
				int py = y + h - amountFull;

				paintRoundedBar(g2, progressBar.getForeground(), px, py, pw, amountFull, true);
			}
		}
	}

	protected final void paintIndeterminate(Graphics g, JComponent c) {
		Graphics2D g2 = (Graphics2D)g;

		// getBox may return null, for example when the bar is not in indeterminate mode, hence the
		// check below.
		box = getBox(box);

		if (box != null) {
			paintRoundedBar(g2, progressBar.getForeground(), box.x, box.y, box.width, box.height, false);
		}
	}

	/**
	 * Fills the base color, lays a gradient from it to a derived bright color over it, outlines
	 * the shape, then adds two translucent light lines on the left and top and two dark lines on
	 * the right and bottom. The translation is undone in finally, so the caller's Graphics keeps
	 * its origin even if a draw call throws.
	 */
	private static void paintRoundedBar(Graphics2D g2, Color baseColor, int left, int top, int width, int height, boolean vertical) {

		// Anything under 3 pixels in either direction is skipped, such as a zero-length fill at
		// 0%, because the inner bevel lines need that much room.
		if (width < 3 || height < 3) {
			return;
		}

		Color darkColor  = baseColor;
		Color brightColor= QGraphicUtils.deriveColor(baseColor, 1, 0.90);
		Color borderColor= QGraphicUtils.deriveColor(darkColor, 1, 0.75);

		g2.translate(left, top);
		try {
			g2.setColor(darkColor);
			QBorderGraphicUtils.fillRoundedRect(g2, 0, 0, width-1, height-1, 1);

			GradientPaint gradient;
			if (vertical) {
				// A vertical bar gets its gradient across its width, from x=0 to x=width; a
				// horizontal one gets it down its height.
				gradient = QGraphicUtils.createHorizontalGradient(0, width, 0, darkColor, brightColor);
			} else {
				gradient = QGraphicUtils.createVerticalGradient(0, 0, height, darkColor, brightColor);
			}

			g2.setPaint(gradient);
			QBorderGraphicUtils.fillRoundedRect(g2, 0, 0, width-1, height-1, 1);

			g2.setColor(borderColor);
			QBorderGraphicUtils.drawRoundedRect(g2, 0, 0, width-1, height-1, 1, true);

			Color lightBorder= QGraphicUtils.deriveColor(darkColor, 1, 1.2);
			Color darkBorder = QGraphicUtils.deriveColor(darkColor, 1, 0.8);

			Color lineA1= QGraphicUtils.createTranslucentColor(lightBorder, 120);
			Color lineA2= QGraphicUtils.createTranslucentColor(lightBorder,  80);
			Color lineB1= QGraphicUtils.createTranslucentColor(darkBorder,   60);
			Color lineB2= QGraphicUtils.createTranslucentColor(darkBorder,   80);

			g2.setColor(lineA1);	QBorderGraphicUtils.drawRoundedLeftTop(g2, 1, 1, width-2, height-2, 1);
			g2.setColor(lineA2);	QBorderGraphicUtils.drawRoundedLeftTop(g2, 2, 2, width-4, height-4, 0);
			g2.setColor(lineB1);	QBorderGraphicUtils.drawRoundedRightBottom(g2, 3, 3, width-3, height-3, 0);
			g2.setColor(lineB2);	QBorderGraphicUtils.drawRoundedRightBottom(g2, 1, 1, width-2, height-2, 1);

		} finally {
			g2.translate(-left, -top);
		}
	}
}
