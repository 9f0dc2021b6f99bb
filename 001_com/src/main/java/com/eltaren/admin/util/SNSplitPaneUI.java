/*
 * Split-pane UI whose divider replaces the one-touch expand buttons with borderless, unfocusable
 * AAButtons that paint only a triangle in the look-and-feel controlShadow color. Both buttons size
 * the triangle from SplitPane.oneTouchButtonSize, defaulting to 6, and pick its direction from the
 * divider's orientation.
 */
package com.eltaren.admin.util;

import com.eltaren.admin.antialias.AAButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import sun.swing.DefaultLookup;

public class SNSplitPaneUI extends BasicSplitPaneUI {
	
	public BasicSplitPaneDivider createDefaultDivider() {
		return new BasicSplitPaneDivider(this) {
			private static final long serialVersionUID = 1L;

			// Read once when the divider is built, falling back to 6 if the key is absent.
			int oneTouchSize = DefaultLookup.getInt(getSplitPane(),
					SNSplitPaneUI.this, "SplitPane.oneTouchButtonSize", 6);

			// Captured at divider creation, so a later look-and-feel change leaves the arrow color
			// unchanged.
			final Color buttoncolor = (Color) UIManager.getLookAndFeelDefaults().get("controlShadow");
			
			protected AAButton createLeftOneTouchButton() {
				
				final AAButton b = new AAButton() {
					private static final long serialVersionUID = 1L;

					// Ignoring every border keeps the button's area free for the arrow.
					public void setBorder(Border b) {
					}

					public void paint(Graphics g) {
						if (splitPane != null) {
							int[] xs = new int[3];
							int[] ys = new int[3];
							
							// Fill the background first ...
							g.setColor(this.getBackground());
							g.fillRect(0, 0, this.getWidth(), this.getHeight());

							// ... then draw the arrow.
							g.setColor(buttoncolor);
							// Vertical split: points (b,0), (0,b), (2b,b) form an upward triangle;
							// with oneTouchSize 6 and height 10, b is 6 and the base spans x 0 to
							// 12.
							if (orientation == JSplitPane.VERTICAL_SPLIT) {
								int blockSize = Math.min(getHeight(), oneTouchSize);

								xs[0] = blockSize;
								xs[1] = 0;
								xs[2] = blockSize << 1;
								ys[0] = 0;
								ys[2] = blockSize;
								ys[1] = blockSize;
								
								// Only the vertical case draws an outline before the shared fill.
								g.drawPolygon(xs, ys, 3);

							} else {
								// Horizontal split: (b,0), (0,b), (b,2b) make a left-pointing
								// triangle.
								int blockSize = Math.min(getWidth(), oneTouchSize);

								xs[2] = blockSize;
								xs[0] = blockSize;
								xs[1] = 0;
								ys[0] = 0;
								ys[1] = blockSize;
								ys[2] = blockSize << 1;
							}
							g.fillPolygon(xs, ys, 3);
						}
					}

					public boolean isFocusTraversable() {
						return false;
					}
				};

				b.setMinimumSize(new Dimension(oneTouchSize, oneTouchSize));
				b.setCursor(new Cursor(Cursor.HAND_CURSOR));
				b.setFocusPainted(false);
				b.setBorderPainted(false);
				b.setRequestFocusEnabled(false);
				return b;
			}

			protected AAButton createRightOneTouchButton() {
				AAButton b = new AAButton() {

					private static final long serialVersionUID = 1L;

					public void setBorder(Border border) {
					}

					public void paint(Graphics g) {
						if (splitPane != null) {
							int[] xs = new int[3];
							int[] ys = new int[3];
							
							g.setColor(this.getBackground());
							g.fillRect(0, 0, this.getWidth(), this.getHeight());

							// The right button mirrors the left: a downward triangle (b,b),
							// (2b,0), (0,0) when vertical, a right-pointing one (0,0), (b,b),
							// (0,2b) otherwise.
							if (orientation == JSplitPane.VERTICAL_SPLIT) {
								int blockSize = Math.min(getHeight(), oneTouchSize);

								xs[0] = blockSize;
								xs[1] = blockSize << 1;
								xs[2] = 0;
								ys[0] = blockSize;
								ys[2] = 0;
								ys[1] = 0;
							} else {
								int blockSize = Math.min(getWidth(), oneTouchSize);

								xs[2] = 0;
								xs[0] = 0;
								xs[1] = blockSize;
								ys[0] = 0;
								ys[1] = blockSize;
								ys[2] = blockSize << 1;
							}
							g.setColor(buttoncolor);

							g.fillPolygon(xs, ys, 3);
						}
					}

					public boolean isFocusTraversable() {
						return false;
					}
				};

				b.setMinimumSize(new Dimension(oneTouchSize, oneTouchSize));
				b.setCursor(new Cursor(Cursor.HAND_CURSOR));
				b.setFocusPainted(false);
				b.setBorderPainted(false);
				b.setRequestFocusEnabled(false);
				return b;
			}

		};
	}
}
