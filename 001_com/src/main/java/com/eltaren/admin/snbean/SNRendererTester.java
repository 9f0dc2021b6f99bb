/*
 * Creates a RendererTester and registers both its editor and its test table with the parent as
 * focusable, in that order.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.RendererTester;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNRendererTester extends SNBean 
{
	
	public SNRendererTester (SNComponent component){
		super(component);
	}
	
	public JComponent createBean() {
		
		RendererTester rt = new RendererTester();
		this._parent.addFocusableComponent(rt.getEditor());	
		this._parent.addFocusableComponent(rt.getTableTests());	
		return rt;
	}
}
