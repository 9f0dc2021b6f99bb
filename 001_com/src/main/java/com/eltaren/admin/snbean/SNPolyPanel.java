/*
 * Supplies a new PolyPanel as this bean's component, taking no arguments and registering nothing
 * as focusable.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.PolyPanel;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNPolyPanel extends SNBean 
{
	public SNPolyPanel(SNComponent component){
		super(component);
	}

	public JComponent createBean() {
		return new PolyPanel();
	}
}
