package de.dordatro.q.looknfeel.metal;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

/**
 * Text field delegate whose background painting is shared with the password field.
 */
public final class QMetalTextFieldUI extends BasicTextFieldUI {

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QMetalTextFieldUI();
	}

	// Overwritten ============================================================

	@Override
	protected final void paintBackground(final Graphics g) {
		paintBackground(getComponent(), g);
	}

	// Utils ==================================================================

	/**
	 * Fills the whole field with its background, which Swing switches to the inactive color while
	 * the field is disabled or read-only; the sunken border is painted over it afterwards. Shared
	 * with the password field.
	 */
	public static void paintBackground(final JTextComponent c, final Graphics g) {
		g.setColor(c.getBackground());
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
	}
}
