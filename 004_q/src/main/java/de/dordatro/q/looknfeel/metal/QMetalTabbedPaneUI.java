/*
 * Tabbed pane look built on QSingleRunTabbedPaneUI. After each tab is painted as usual, it shades
 * the edge of the tab that follows the selected one with a short gradient from translucent to
 * transparent black.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.looknfeel.QSingleRunTabbedPaneUI;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class QMetalTabbedPaneUI extends QSingleRunTabbedPaneUI {

	public QMetalTabbedPaneUI() {
	}

	public static ComponentUI createUI(JComponent c) {
		return new QMetalTabbedPaneUI();
	}

	protected void paintTab(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect) {
		super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);

		Graphics2D g2= (Graphics2D)g;
		Rectangle rect= rects[tabIndex];

		int selectedIndex= tabPane.getSelectedIndex();
		// Matches only the tab directly after the selected one, e.g. tab 3 when tab 2 of 5 is
		// selected. With no selection (-1), tab 0 matches.
		if (tabIndex == selectedIndex + 1 && selectedIndex != tabPane.getTabCount()-1) {
			paintSeparator(g2, tabPlacement, rect);
		}
	}

	/**
	 * For left or right placement the tabs stack vertically, so the top 5 pixels of height are
	 * shaded; for top or bottom placement the leftmost 5 pixels of width are shaded, or the whole
	 * tab if it is smaller.
	 */
	private static void paintSeparator(Graphics2D g2, int tabPlacement, Rectangle rect) {
		if (tabPlacement!=TOP && tabPlacement!=BOTTOM) {
			GradientPainter.fillVerticalGradient(g2, rect.x, rect.y, rect.width, Math.min(rect.height, 5),
				TranslucentColors.translucentBlack, TranslucentColors.transparentBlack);
		} else {
			GradientPainter.fillHorizontalGradient(g2, rect.x, rect.y, Math.min(rect.width, 5), rect.height,
				TranslucentColors.translucentBlack, TranslucentColors.transparentBlack);
		}
	}
}
