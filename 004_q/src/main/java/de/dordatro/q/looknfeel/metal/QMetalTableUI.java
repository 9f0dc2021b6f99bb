package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QAlignment;
import de.dordatro.q.table.QLabelTableCellRenderer;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table delegate that renders plain and number cells with QLabelTableCellRenderer, whose colors
 * come from QTableCellColorsAndBorders. A selection shows in the unfocused selection colors while
 * the table lacks the focus, so the whole table is repainted when the focus comes or goes.
 */
public class QMetalTableUI extends BasicTableUI {

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QMetalTableUI();
	}

	// Overwritten ============================================================

	@Override
	protected void installDefaults() {
		super.installDefaults();

		// JTable's own default renderers are UIResources; renderers the application set stay.
		if (table.getDefaultRenderer(Object.class) instanceof UIResource)
			table.setDefaultRenderer(Object.class, new CellRenderer(QAlignment.LEFT));
		if (table.getDefaultRenderer(Number.class) instanceof UIResource)
			table.setDefaultRenderer(Number.class, new CellRenderer(QAlignment.RIGHT));
	}

	@Override
	protected FocusListener createFocusListener() {
		final FocusListener superListener = super.createFocusListener();
		return new FocusListener() {
			public void focusGained(final FocusEvent e) {
				superListener.focusGained(e);
				table.repaint();
			}

			public void focusLost(final FocusEvent e) {
				superListener.focusLost(e);
				table.repaint();
			}
		};
	}

	// Inner classes ==========================================================

	private static final class CellRenderer extends QLabelTableCellRenderer implements UIResource {

		private CellRenderer(final QAlignment alignment) {
			super(alignment);
		}

		/**
		 * A null value shows as an empty cell.
		 */
		@Override
		protected String getText(final Object value, final int row) {
			return value != null ? value.toString() : "";
		}
	}
}
