/*
 * Draws and fills rectangles with diagonally cut corners, using the one-pixel fillRect lines from
 * QGraphicUtils, and draws a two-colour border. Coordinates are inclusive: minX to maxX covers
 * maxX - minX + 1 pixels. Each corner is a straight diagonal spanning cornerSize pixels.
 * drawRoundedRect can antialias its diagonals; the corner helpers set them pixel by pixel.
 */
package de.dordatro.q.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

public final class QBorderGraphicUtils {

	/**
	 * Each edge stops one pixel short of its diagonals. For example, with minX 0, maxX 10 and
	 * cornerSize 2, the top edge starts at x 3 and runs 10 - 0 - 4 - 1 = 5 pixels (x 3 to 7). The
	 * diagonals from x 0 to 2 and from 10 to 8 cover the rest.
	 */
	public static void drawRoundedRect(final Graphics2D g, final int minX, final int minY, final int maxX, final int maxY, final int cornerSize, final boolean strictlyRounded) {
		QGraphicUtils.drawHorizontalLine(g, minX + cornerSize + 1, minY, maxX - minX - 2 * cornerSize - 1);
		QGraphicUtils.drawHorizontalLine(g, minX + cornerSize + 1, maxY, maxX - minX - 2 * cornerSize - 1);
		QGraphicUtils.drawVerticalLine(g, minX, minY + cornerSize + 1, maxY - minY - 2 * cornerSize - 1);
		QGraphicUtils.drawVerticalLine(g, maxX, minY + cornerSize + 1, maxY - minY - 2 * cornerSize - 1);

		// Saves the hint and stroke so the finally block can restore them whenever strictlyRounded
		// changed them, even if drawing throws.
		final Object oldAntialiasingHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		final Stroke oldStroke = g.getStroke();
		if (strictlyRounded) {
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// A one-pixel butt-capped stroke with antialiasing renders the diagonals smoothed
			// instead of stepped.
			g.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		}
		try {
			g.drawLine(minX, minY + cornerSize, minX + cornerSize, minY);
			g.drawLine(minX, maxY - cornerSize, minX + cornerSize, maxY);
			g.drawLine(maxX, minY + cornerSize, maxX - cornerSize, minY);
			g.drawLine(maxX, maxY - cornerSize, maxX - cornerSize, maxY);
		} finally {
			if (strictlyRounded) {
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasingHint);
				g.setStroke(oldStroke);
			}
		}
	}

	/**
	 * Draws only the top and left edges and the top-left diagonal. The + 1 keeps the edge
	 * inclusive: 0 to 10 with cornerSize 2 covers x 2 to 8. The loop sets the cornerSize - 1
	 * interior pixels of the diagonal, such as (1, 1) for cornerSize 2.
	 */
	public static void drawRoundedLeftTop(final Graphics2D g, final int minX, final int minY, final int maxX, final int maxY, final int cornerSize) {
		QGraphicUtils.drawHorizontalLine(g, minX + cornerSize, minY, maxX - minX - 2 * cornerSize + 1);
		QGraphicUtils.drawVerticalLine(g, minX, minY + cornerSize, maxY - minY - 2 * cornerSize + 1);

		for (int i = 1; i < cornerSize; i++) {
			QGraphicUtils.drawPixel(g, minX + i, minY + cornerSize - i);
		}
	}

	/**
	 * Mirror of drawRoundedLeftTop for the bottom and right edges and the bottom-right diagonal,
	 * so calling both with different colours gives a two-tone outline.
	 */
	public static void drawRoundedRightBottom(final Graphics2D g, final int minX, final int minY, final int maxX, final int maxY, final int cornerSize) {
		QGraphicUtils.drawHorizontalLine(g, minX + cornerSize, maxY, maxX - minX - 2 * cornerSize + 1);
		QGraphicUtils.drawVerticalLine(g, maxX, minY + cornerSize, maxY - minY - 2 * cornerSize + 1);

		for (int i = 1; i < cornerSize; i++) {
			QGraphicUtils.drawPixel(g, maxX - i, maxY - cornerSize + i);
		}
	}

	/**
	 * Fills the full-width middle band, then narrows each corner row i by i pixels on each side.
	 * For 0 to 10 with cornerSize 2, rows 2 to maxY - 2 get width 11, row 1 covers x 1 to 9 and
	 * row 0 covers x 2 to 8; the bottom is symmetric.
	 */
	public static void fillRoundedRect(final Graphics2D g, final int minX, final int minY, final int maxX, final int maxY, final int cornerSize) {
		g.fillRect(minX, minY + cornerSize, maxX - minX + 1, maxY - minY - 2 * cornerSize + 1);
		for (int i = 1; i <= cornerSize; i++) {
			final int d = 2 * i;
			g.fillRect(minX + i, minY + cornerSize - i, maxX - minX - d + 1, 1);
			g.fillRect(minX + i, maxY - cornerSize + i, maxX - minX - d + 1, 1);
		}
	}

	/**
	 * Paints top and left in leftTopColor and bottom and right in bottomRightColor. It returns
	 * early for widths below 2 or heights below 3. The top-right and bottom-left corner pixels
	 * stay unpainted.
	 */
	public static void drawThinBorder(final Graphics g, final int x, final int y, final int width, final int height, final Color leftTopColor, final Color bottomRightColor) {
		if (width <= 1 || height <= 2) {
			return;
		}

		// Draws relative to the translated origin; the finally block restores the origin even if
		// drawing throws.
		g.translate(x, y);
		try {
			g.setColor(leftTopColor);
			QGraphicUtils.drawHorizontalLine(g, 0, 0, width - 1);
			QGraphicUtils.drawVerticalLine(g, 0, 1, height - 2);

			g.setColor(bottomRightColor);
			QGraphicUtils.drawHorizontalLine(g, 1, height - 1, width - 1);
			QGraphicUtils.drawVerticalLine(g, width - 1, 1, height - 2);
		} finally {
			g.translate(-x, -y);
		}
	}

}
