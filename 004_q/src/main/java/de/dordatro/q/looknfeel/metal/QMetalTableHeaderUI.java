package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.table.QLabelTableHeaderRenderer;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * Table header delegate that renders the column titles with QLabelTableHeaderRenderer.
 */
public class QMetalTableHeaderUI extends BasicTableHeaderUI {

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QMetalTableHeaderUI();
	}

	// Overwritten ============================================================

	@Override
	protected void installDefaults() {
		super.installDefaults();

		// Only a renderer of the look and feel is replaced; one the application set stays.
		if (header.getDefaultRenderer() instanceof UIResource)
			header.setDefaultRenderer(new HeaderRenderer());
	}

	// Inner classes ==========================================================

	private static final class HeaderRenderer extends QLabelTableHeaderRenderer implements UIResource {
	}
}
