/*
 * Header renderer wrapper that exposes getHeaderWidth by casting the wrapped renderer to
 * SNTableHeaderRenderer and delegating to it.
 */
package com.eltaren.presentation.renderers;

import javax.swing.table.DefaultTableCellRenderer;

public class SafeSNTableHeaderRenderer extends SafeTableCellRenderer {

	private static final long serialVersionUID = 2683573434700981520L;

	protected SafeSNTableHeaderRenderer(DefaultTableCellRenderer realRenderer) {
		super(realRenderer);
	}

	public int getHeaderWidth(String val) {
		return ((SNTableHeaderRenderer)_realRenderer).getHeaderWidth(val);
		
	}
}
