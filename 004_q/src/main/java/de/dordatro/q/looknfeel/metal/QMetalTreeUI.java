package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;
import de.dordatro.q.tree.QLabelTreeCellRenderer;

import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree delegate that renders nodes with QLabelTreeCellRenderer.
 */
public class QMetalTreeUI extends BasicTreeUI {

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QMetalTreeUI();
	}

	// Overwritten ============================================================

	@Override
	protected TreeCellRenderer createDefaultCellRenderer() {
		return new CellRenderer();
	}

	// Inner classes ==========================================================

	private static final class CellRenderer extends QLabelTreeCellRenderer implements UIResource {
	}

	/**
	 * The 9 x 9 expand/collapse box: a frame in the dark control color around a vertical
	 * gradient of the control color, whose alpha runs from topAlpha at the top to bottomAlpha at
	 * the bottom, so the box looks raised (255, 0) or sunken (0, 255). Subclasses draw the sign,
	 * centered on (4, 4), in the control text color.
	 */
	public abstract static class PlusMinusIcon implements Icon {

		private static final int SIZE = 9;

		private final int topAlpha;
		private final int bottomAlpha;

		protected PlusMinusIcon(final int topAlpha, final int bottomAlpha) {
			this.topAlpha = topAlpha;
			this.bottomAlpha = bottomAlpha;
		}

		protected abstract void drawSign(Graphics2D g2);

		public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
			final Graphics2D g2 = (Graphics2D)g.create();
			try {
				g2.translate(x, y);

				g2.setColor(c != null && c.getBackground() != null ? c.getBackground() : MetalLookAndFeel.getWindowBackground());
				g2.fillRect(1, 1, SIZE - 2, SIZE - 2);
				g2.setPaint(new GradientPaint(0, 1, QGraphicUtils.createTranslucentColor(MetalLookAndFeel.getControl(), topAlpha),
						0, SIZE - 2, QGraphicUtils.createTranslucentColor(MetalLookAndFeel.getControl(), bottomAlpha)));
				g2.fillRect(1, 1, SIZE - 2, SIZE - 2);

				g2.setColor(MetalLookAndFeel.getControlDarkShadow());
				g2.drawRect(0, 0, SIZE - 1, SIZE - 1);

				g2.setColor(MetalLookAndFeel.getControlTextColor());
				drawSign(g2);
			} finally {
				g2.dispose();
			}
		}

		public int getIconWidth() {
			return SIZE;
		}

		public int getIconHeight() {
			return SIZE;
		}
	}
}
