/*
 * Wraps another DefaultTableCellRenderer and forwards each render call to it unchanged. Any
 * Throwable thrown while rendering is passed, with the root frame, to a new SafeSwing handler, and
 * null is returned in place of a component.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SafeTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -7937528536620959432L;
	protected DefaultTableCellRenderer _realRenderer;

	private SafeTableCellRenderer() { 
	}
		
	/**
	 * The wrapped renderer is the only way to set _realRenderer, because the no-argument
	 * constructor is private; subclasses and the factory must pass one in.
	 */
	protected SafeTableCellRenderer(DefaultTableCellRenderer realRenderer) {
		_realRenderer = realRenderer;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)  {
		try {
			return _realRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
		catch(Throwable t) {
			new SafeSwing().handleException(Utils.getRootFrame(), t);
			return null;
		}
	}
	
}
