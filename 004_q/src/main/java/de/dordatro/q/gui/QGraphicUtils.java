/*
 * Low-level drawing helpers. Lines and pixels are drawn with fillRect in the current colour. Other
 * helpers derive and blend colours, build gradient paints and scale a font to a target text width.
 * QBorderGraphicUtils builds on the line helpers, and colour components are clamped through
 * QIntervalUtils.
 */
package de.dordatro.q.gui;

import de.dordatro.q.common.QIntervalUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.GlyphVector;

public final class QGraphicUtils {

	/**
	 * Draws length pixels starting at x1; a length below 1 draws nothing.
	 */
	public static void drawHorizontalLine(final Graphics g, final int x1, final int y, final int length) {
		if (length < 1) {
			return;
		}
		g.fillRect(x1, y, length, 1);
	}

	/**
	 * Includes both ends in either order: x1 5 and x2 2 fill x 2 to 5, four pixels.
	 */
	public static void drawHorizontalLineFromTo(final Graphics g, final int x1, final int x2, final int y) {
		g.fillRect(Math.min(x1, x2), y, Math.abs(x1 - x2) + 1, 1);
	}

	public static void drawVerticalLine(final Graphics g, final int x, final int y, final int length) {
		if (length < 1) {
			return;
		}
		g.fillRect(x, y, 1, length);
	}

	public static void drawVerticalLineFromTo(final Graphics2D g, final int x, final int y1, final int y2) {
		g.fillRect(x, Math.min(y1, y2), 1, Math.abs(y1 - y2) + 1);
	}

	public static void drawPixel(final Graphics g, final int x, final int y) {
		g.fillRect(x, y, 1, 1);
	}

	/**
	 * Keeps the RGB values and replaces alpha; Color throws IllegalArgumentException for alpha
	 * outside 0 to 255.
	 */
	public static Color createTranslucentColor(final Color color, final int alpha) {
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
	}

	public static Color deriveColor(final Color color, final double saturationFactor, final double brightnessFactor) {
		return new Color(deriveColor(color.getRGB(), saturationFactor, brightnessFactor));
	}

	/**
	 * Converts packed RGB to HSB, scales saturation and brightness, clamps both to 0 to 1 and
	 * converts back with the hue kept. Input alpha is ignored. Grey 0x808080 has saturation 0, so
	 * any saturationFactor leaves it grey. A brightnessFactor of 2 gives 128 / 255 * 2, clamped to
	 * 1, which is white.
	 */
	public static int deriveColor(final int rgbArg, final double saturationFactor, final double brightnessFactor) {
		final int r = (0xff & (rgbArg >> 16));
		final int g = (0xff & (rgbArg >> 8));
		final int b = (0xff & (rgbArg >> 0));

		final float h;
		final float s;
		final float bb;
		{
			final int max = Math.max(Math.max(r, g), b);
			final int min = Math.min(Math.min(r, g), b);
			final float b_ = max / 255.0f;
			final float s_ = max > 0 ? (float) (max - min) / max : 0.0f;

			final float h_;
			// With saturation 0 (grey or black), max equals min and the hue formulas would divide
			// by zero, so hue is set to 0.
			if (s_ == 0) {
				h = 0.0f;
			} else {
				final float rc = (float) (max - r) / (max - min);
				final float gc = (float) (max - g) / (max - min);
				final float bc = (float) (max - b) / (max - min);

				final float rawHue;
				// The largest channel picks the hue sector, with offsets 0, 2 or 4. For pure green
				// 0x00ff00, rc and bc are 1, so rawHue is 2 and hue is 1/3.
				if (r == max) {
					rawHue = bc - gc;
				} else if (g == max) {
					rawHue = 2.0f + rc - bc;
				} else {
					rawHue = 4.0f + gc - rc;
				}
				h_ = rawHue / 6.0f;
				// A red-sector result is negative when blue exceeds green, and wraps into 0 to 1.
				if (h_ < 0.0f) {
					h = h_ + 1.0f;
				} else {
					h = h_;
				}
			}

			s = s_;
			bb = b_;
		}

		final float s2 = (float) QIntervalUtils.enforceInterval(0.0, s * saturationFactor, 1.0);
		final float b2 = (float) QIntervalUtils.enforceInterval(0.0, bb * brightnessFactor, 1.0);

		return Color.HSBtoRGB(h, s2, b2);
	}

	/**
	 * Linear blend with d clamped to 0 to 1: 0 yields c1 and 1 yields c2. Black and white at 0.5
	 * give 128, 128, 128, since 127.5 rounds up. Alpha is not blended, so the result is opaque.
	 */
	public static Color blendColor(final Color c1, final Color c2, final double d) {
		final double f = QIntervalUtils.enforceInterval(0.0, d, 1.0);

		final int r = QIntervalUtils.enforceInterval(0, (int) Math.round(c1.getRed() * (1.0 - f) + c2.getRed() * f), 255);
		final int g = QIntervalUtils.enforceInterval(0, (int) Math.round(c1.getGreen() * (1.0 - f) + c2.getGreen() * f), 255);
		final int b = QIntervalUtils.enforceInterval(0, (int) Math.round(c1.getBlue() * (1.0 - f) + c2.getBlue() * f), 255);

		return new Color(r, g, b);
	}

	/**
	 * The gradient spans 2 * size on each axis around the centre, running from c1 at the top-left
	 * to c2 at the bottom-right.
	 */
	public static Paint create45DegreeGradient(final int centerX, final int centerY, final int size, final Color c1, final Color c2, final boolean cyclic) {
		return new GradientPaint(centerX - size, centerY - size, c1, centerX + size, centerY + size, c2, cyclic);
	}

	/**
	 * Scales the font size by desiredWidth divided by the text's current visual width. For
	 * example, a 12 pt font measuring 60 wide, with desiredWidth 90, becomes 18 pt.
	 */
	public static Font createSizedFont(final Graphics2D g, final String text, final Font baseFont, final double desiredWidth) {
		final GlyphVector vector = baseFont.createGlyphVector(g.getFontRenderContext(), text);
		final double baseWidth = vector.getVisualBounds().getWidth();

		final float scaledSize = (float) (desiredWidth * baseFont.getSize2D() / baseWidth);
		return baseFont.deriveFont(scaledSize);
	}

	public static GradientPaint createVerticalGradient(final int x, final int y1, final int y2, final Color color1, final Color color2) {
		return new GradientPaint(x, y1, color1, x, y2, color2);
	}

	public static GradientPaint createHorizontalGradient(final int x1, final int x2, final int y, final Color color1, final Color color2) {
		return new GradientPaint(x1, y, color1, x2, y, color2);
	}

}
