/*
 * Sort-header renderer wrapper whose setSortIcon forwards the column index to the wrapped
 * renderer, which must be a SortHeaderRenderer.
 */
package com.eltaren.presentation.renderers;

import javax.swing.table.DefaultTableCellRenderer;

public class SafeSortHeaderRenderer extends SafeTableCellRenderer {

	private static final long serialVersionUID = -6967918555073893532L;

	public SafeSortHeaderRenderer(DefaultTableCellRenderer realRenderer) {
		super(realRenderer);
	}
	
	public void setSortIcon(int colIndex) {
		((SortHeaderRenderer)_realRenderer).setSortIcon(colIndex);
	}
}
