/*
 * Password field delegate that uses QMetalTextFieldUI's static background painter, so password
 * fields and text fields paint the same background.
 */
package de.dordatro.q.looknfeel.metal;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

public final class QMetalPasswordFieldUI extends BasicPasswordFieldUI {

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QMetalPasswordFieldUI();
	}

	// Overwritten ============================================================

	@Override
	protected final void paintBackground(final Graphics g) {
		QMetalTextFieldUI.paintBackground(getComponent(), g);
	}
}
