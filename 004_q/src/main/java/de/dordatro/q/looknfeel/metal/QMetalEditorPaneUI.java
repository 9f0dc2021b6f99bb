/*
 * Editor pane delegate that paints with text and shape antialiasing switched on and restores both
 * previous hint values afterwards.
 */
package de.dordatro.q.looknfeel.metal;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

public final class QMetalEditorPaneUI extends BasicEditorPaneUI {
	
	//---Super_Class------------------------------

	public static ComponentUI createUI(final JComponent c) {
		return new QMetalEditorPaneUI();
	}

	protected final void paintSafely(final Graphics g) {
		final Graphics2D	g2;
		final Object		oldTextAntiAliasing;
		final Object		oldAntiAliasing;
		
		g2 = (Graphics2D)g;
		// Both old hints are captured before either is changed so that they can be put back
		// exactly.
		oldTextAntiAliasing = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
		oldAntiAliasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The finally block restores the hints even if super.paintSafely throws, so the caller's
		// Graphics keeps its previous settings.
		try {
			super.paintSafely(g);
		} finally {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldTextAntiAliasing);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAliasing);
		}
	}
}
