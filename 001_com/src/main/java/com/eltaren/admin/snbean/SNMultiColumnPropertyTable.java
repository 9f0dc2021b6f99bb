/*
 * Wraps a MultiColumnPropertyTable and registers its properties table as focusable with the
 * parent.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.MultiColumnPropertyTable;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNMultiColumnPropertyTable extends SNBean {
	
	public SNMultiColumnPropertyTable(SNComponent parent) {
		super(parent);
	}
	
	public JComponent createBean(){
		MultiColumnPropertyTable comp = new MultiColumnPropertyTable();
		// The inner table is registered directly, because addbeanListener registers only the outer
		// bean.
		_parent.addFocusableComponent(comp.getTableProperties());
		return comp;
	}
}
