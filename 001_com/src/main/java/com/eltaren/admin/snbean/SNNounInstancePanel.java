/*
 * Supplies a plain NounInstancePanel as this bean's component, with no constructor arguments and
 * no focusable component registered with the parent.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.NounInstancePanel;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNNounInstancePanel extends SNBean 
{
	
	public SNNounInstancePanel (SNComponent component){
		super(component);
	}
	
	public JComponent createBean() {
		return new NounInstancePanel();
	}
	
	
}
