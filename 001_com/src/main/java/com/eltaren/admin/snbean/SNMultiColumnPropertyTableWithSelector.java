/*
 * Builds a MultiColumnPropertyTableWithSelector for the parent SNComponent, and hands the inner
 * property table, not the outer bean, to the parent's list of focusable components.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.MultiColumnPropertyTableWithSelector;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNMultiColumnPropertyTableWithSelector extends SNBean 
{

	public SNMultiColumnPropertyTableWithSelector(SNComponent component){
		super(component);
	}

	public JComponent createBean() {

		MultiColumnPropertyTableWithSelector multi = new MultiColumnPropertyTableWithSelector();
		this._parent.addFocusableComponent(multi.getTableProperties());

		return multi;
	}
}
