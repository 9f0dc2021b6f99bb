/*
 * Holds the colors and borders a table cell needs, read from UIManager when the object is built,
 * and applies them to a component for a given enabled, selected and focus state. A lazily created
 * shared instance serves the cell renderers, while other instances can be built and adjusted
 * through the public setters, as the header renderer does. The border depends on cell focus and
 * the enabled state; foreground and background depend on enabled, selected and table focus.
 */
package de.dordatro.q.table;

import de.dordatro.q.gui.borders.QBorderUtils;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class QTableCellColorsAndBorders implements QTableCellColorsAndBordersProvider {

	/**
	 * Optional keys: when UIManager has no value, an unfocused table falls back to the normal
	 * selection colors.
	 */
	public static final String COLOR_BACKGROUND_UNFOCUSED = "Table.selectionBackgroundUnFocused";
	public static final String COLOR_FOREGROUND_UNFOCUSED = "Table.selectionForegroundUnFocused";

	/**
	 * Created on the first getSharedInstance call and reused after that, so it keeps the colors
	 * UIManager held at that moment.
	 */
	private static QTableCellColorsAndBordersProvider sharedInstance;

	private Color foreground;
	private Color inactiveForeground;
	private Color selectionForeground;
	private Color unfocusedSelectionForeground;

	private Color background;
	private Color selectionBackground;
	private Color unfocusedSelectionBackground;

	private Border focusBorder;
	private Border noFocusBorder;

	public static QTableCellColorsAndBordersProvider getSharedInstance() {
		if (sharedInstance == null)
			sharedInstance = new QTableCellColorsAndBorders();

		return sharedInstance;
	}

	public QTableCellColorsAndBorders() {
		// Each setter asserts that its value is non-null, so a missing UIManager key fails here
		// only when assertions are enabled.
		setForegroundColor(UIManager.getColor("Table.foreground"));
		setInactiveForeground(UIManager.getColor("textInactiveText"));

		setBackgroundColor(UIManager.getColor("Table.background"));

		setSelectionForeground(UIManager.getColor("Table.selectionForeground"));
		setSelectionBackground(UIManager.getColor("Table.selectionBackground"));

		final Color color1 = UIManager.getColor(COLOR_BACKGROUND_UNFOCUSED);
		unfocusedSelectionBackground = color1 != null ? color1 : selectionBackground;

		final Color color2 = UIManager.getColor(COLOR_FOREGROUND_UNFOCUSED);
		unfocusedSelectionForeground = color2 != null ? color2 : selectionForeground;

		setFocusBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
		// Must follow setFocusBorder, since the empty no-focus border is derived from focusBorder.
		setNoFocusBorder(QBorderUtils.createEmptyBorderOfSameSize(focusBorder));
	}

	// --------------------------------------------------------------------------------------------
	//
	// QTableCellColorsAndBordersProvider implementation
	//
	// --------------------------------------------------------------------------------------------

	public void updateColorsAndBorder(final JComponent component, final boolean enabled, final boolean selected, final boolean highlighted, final boolean focused, final boolean tableFocused) {
		// A focused cell in a disabled table still gets the no-focus border.
		component.setBorder(focused && enabled ? focusBorder : noFocusBorder);

		JComponent target;
		Color color;
		// Enabled and selected uses the selection colors when the table has focus and the
		// unfocused selection colors otherwise; enabled and unselected uses the plain colors.
		// Disabled always takes the inactive foreground, with the unfocused selection background
		// if selected or the plain background if not. For example, a selected cell in a disabled
		// table with the unfocused keys missing gets inactiveForeground on selectionBackground.
		if (enabled) {
			if (selected) {
				if (tableFocused) {
					component.setForeground(selectionForeground);
					target = component;
					color = selectionBackground;

				} else {
					component.setForeground(unfocusedSelectionForeground);
					target = component;
					color = unfocusedSelectionBackground;
				}

			} else {
				target = component;
				color = foreground;
				target.setForeground(color);
				target = component;
				color = background;
			}

		} else {
			if (selected) {
				component.setForeground(inactiveForeground);
				target = component;
				color = unfocusedSelectionBackground;

			} else {
				target = component;
				color = inactiveForeground;
				target.setForeground(color);
				target = component;
				color = background;
			}
		}

		// Every branch sets target to component, so this single call sets the background in all
		// five cases.
		target.setBackground(color);
	}

	/**
	 * Public so a caller can replace the table colors, as the header renderer does right after
	 * construction.
	 */
	public void setForegroundColor(final Color foreground) {
		assert foreground != null;

		this.foreground = foreground;
	}

	public void setBackgroundColor(final Color background) {
		assert background != null;

		this.background = background;
	}

	private void setInactiveForeground(final Color inactiveForeground) {
		assert inactiveForeground != null;

		this.inactiveForeground = inactiveForeground;
	}

	private void setSelectionForeground(final Color selectionForeground) {
		assert selectionForeground != null;

		this.selectionForeground = selectionForeground;
	}

	private void setSelectionBackground(final Color selectionBackground) {
		assert selectionBackground != null;

		this.selectionBackground = selectionBackground;
	}

	private void setFocusBorder(final Border focusBorder) {
		assert focusBorder != null;

		this.focusBorder = focusBorder;
	}

	public void setNoFocusBorder(final Border noFocusBorder) {
		assert noFocusBorder != null;

		this.noFocusBorder = noFocusBorder;
	}

}
