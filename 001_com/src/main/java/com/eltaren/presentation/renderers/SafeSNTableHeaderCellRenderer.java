/*
 * Header-cell renderer wrapper that adds combo-box switching, forwarding it to the wrapped
 * renderer, which must be an SNTableHeaderCellRenderer.
 */
package com.eltaren.presentation.renderers;

import javax.swing.table.DefaultTableCellRenderer;

public class SafeSNTableHeaderCellRenderer extends SafeTableCellRenderer {

	private static final long serialVersionUID = 2683573434700981520L;

	protected SafeSNTableHeaderCellRenderer(DefaultTableCellRenderer realRenderer) {
		super(realRenderer);
	}
	
	/**
	 * The cast throws if another renderer type was wrapped.
	 */
	public void setComboBoxRenderer(boolean b) {
		((SNTableHeaderCellRenderer)_realRenderer).setComboBoxRenderer(b);
	}

}
