/*
 * A header renderer that shows each column's value as text with an optional icon. Its colors come
 * from one provider shared by all instances and built once from the TableHeader UIManager keys.
 * Only the table's enabled flag changes the colors it gets.
 */
package de.dordatro.q.table;

import de.dordatro.q.gui.QAlignment;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class QLabelTableHeaderRenderer extends NonValidatingLabel implements TableCellRenderer {

	/**
	 * Created in the static block when the class loads, so UIManager values changed later do not
	 * reach it.
	 */
	private final static QTableCellColorsAndBorders cellColors;

	static {
		cellColors = new QTableCellColorsAndBorders();
		cellColors.setForegroundColor(UIManager.getColor("TableHeader.foreground"));

		cellColors.setBackgroundColor(UIManager.getColor("TableHeader.background"));

		final Border border = UIManager.getBorder("TableHeader.cellBorder");
		// Every call passes focused as false, so this header cell border is the one always used.
		cellColors.setNoFocusBorder(border);
	}

	public QLabelTableHeaderRenderer() {
		QAlignment.LEFT.setHorizontalAlignment(this);
		setHorizontalTextPosition(SwingConstants.LEFT);

		cellColors.updateColorsAndBorder(this, true, false, false, false, true);
	}

	// --------------------------------------------------------------------------------------------
	//
	// TableCellRenderer implementation
	//
	// --------------------------------------------------------------------------------------------

	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean selected, final boolean hasFocus, final int row, final int column) {
		// Enabled headers get the header foreground and background; disabled ones get the inactive
		// text color on the header background.
		cellColors.updateColorsAndBorder(this, table.isEnabled(), false, false, false, true);

		// The icon hook receives the foreground that was just set, matching the text color.
		final Icon icon = getIcon(value, getForeground());
		// A null value shows as the text null.
		final String text = String.valueOf(value);

		setIcon(icon);
		setText(text);

		return this;
	}

	protected Icon getIcon(final Object value, final Color color) {
		return null;
	}

}
