/*
 * Draws the beveled edge around table header cells. A single shared instance combines this border
 * with two pixels of empty padding on the left and right, and SortHeaderRenderer applies it to
 * each header label. Line colors are derived at paint time from the component's background, so the
 * border follows whatever background the header has.
 */
package com.eltaren.presentation.renderers;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

	public final class TableHeaderBorder implements Border {
		// ===========================================================
		// Constants
		// ===========================================================

		private static final Border INSTANCE = BorderFactory.createCompoundBorder(new TableHeaderBorder(), new EmptyBorder(0, 2, 0, 2));

		/**
		 * Always returns the compound border, never a bare TableHeaderBorder, so callers get the
		 * side padding too.
		 */
		public static Border getInstance() {
			return INSTANCE;
		}
		
		// ===========================================================
		// Constructors
		// ===========================================================
		
		private TableHeaderBorder() {
		}
		
		/**
		 * False because only edge lines are drawn; the component must paint the area underneath.
		 */
		public boolean isBorderOpaque() {
			return false;
		}
		
		/**
		 * Draws the left and top edges in one derived shade, the inner bottom line in a second,
		 * and the right edge plus outer bottom line in a third. The three shades come from the
		 * same background with different second factors.
		 */
		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
			// Falls back to the Metal control color when there is no component or it has no
			// background.
			Color background = c != null ? c.getBackground() : null;
			if (background == null) {
				background = MetalLookAndFeel.getControl();
			}
		
			final Color color = QGraphicUtils.deriveColor(background, 0.8, 1.1);
		
			g.setColor(color);
			// Lines are inset by one pixel at each end (length h-2 or w-2), so edges meet without
			// overdrawing the corners.
			QGraphicUtils.drawVerticalLine(g, x + 0, y + 1, h - 2);
			QGraphicUtils.drawHorizontalLine(g, x + 1, y + 0, w - 2);
		
			g.setColor(QGraphicUtils.deriveColor(background, 0.8, 0.95));
			QGraphicUtils.drawHorizontalLine(g, x + 1, y + h - 2, w - 2);
		
			g.setColor(QGraphicUtils.deriveColor(background, 0.8, 0.9));
			QGraphicUtils.drawVerticalLine(g, x + w - 1, y + 1, h - 2);
			QGraphicUtils.drawHorizontalLine(g, x + 1, y + h - 1, w - 2);
		}
		
		/**
		 * The bottom inset is 2 because two horizontal lines are drawn there, at h-2 and h-1.
		 */
		public Insets getBorderInsets(Component c) {
			return new Insets(1, 1, 2, 1);
		}
		
	}
