/*
 * Contract for setting a component's border, foreground and background from a cell's enabled,
 * selection and focus flags.
 */
package de.dordatro.q.table;

import javax.swing.JComponent;

public interface QTableCellColorsAndBordersProvider {

	void updateColorsAndBorder(JComponent component, boolean enabled, boolean selected, boolean highlighted, boolean cellFocused, boolean tableFocused);

}
