/*
 * A table cell renderer that returns itself after loading the value's icon and text from subclass
 * hooks and applying the shared cell colors and border for the cell's state. A subclass must
 * supply the text and may supply an icon or a per-value background.
 */
package de.dordatro.q.table;

import de.dordatro.q.gui.QAlignment;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public abstract class QLabelTableCellRenderer extends NonValidatingLabel implements TableCellRenderer {

	protected abstract String getText(final Object value, int row);

	protected QLabelTableCellRenderer(final QAlignment alignment) {
		// With a null alignment the label keeps its default horizontal alignment.
		if (alignment != null)
			alignment.setHorizontalAlignment(this);

		setHorizontalTextPosition(SwingConstants.RIGHT);
	}

	// --------------------------------------------------------------------------------------------
	//
	// TableCellRenderer implementation
	//
	// --------------------------------------------------------------------------------------------

	public final Component getTableCellRendererComponent(final JTable table, Object value, final boolean selected, final boolean hasFocus, final int row, final int column) {
		final Object value1 = value;

		final Icon icon = getIcon(value1);
		final String text = getText(value1, row);

		setIcon(icon);
		setText(text);

		// Colors and border come from the shared provider, with highlighted passed as false.
		final QTableCellColorsAndBordersProvider cellColorsAndBordersProvider = QTableCellColorsAndBorders.getSharedInstance();
		cellColorsAndBordersProvider.updateColorsAndBorder(this, table.isEnabled(), selected, false, hasFocus, table.hasFocus());

		// Applied after the shared colors, so a non-null per-value background replaces even the
		// selection background.
		final Color bgColor = getBackgroundColor(value1);
		if (bgColor != null)
			setBackground(bgColor);

		return this;
	}

	/**
	 * Returning null leaves the cell without an icon, and a null from getBackgroundColor keeps the
	 * shared colors.
	 */
	protected Icon getIcon(final Object value) {
		return null;
	}

	protected Color getBackgroundColor(final Object value) {
		return null;
	}

}
