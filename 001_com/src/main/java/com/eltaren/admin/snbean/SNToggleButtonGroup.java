/*
 * Creates a navigator ToggleButtonGroup, kept in _group so setActionListener can forward to it
 * once createBean has run; the group itself takes no constructor arguments.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.navigator.ToggleButtonGroup;
import com.eltaren.presentation.components.SNComponent;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class SNToggleButtonGroup extends SNBean 
{
	private ToggleButtonGroup _group;
	
	public SNToggleButtonGroup (SNComponent component, String text){
		super(component, text);
	}

	public JComponent createBean() {
		
		_group = new ToggleButtonGroup();
		
		return _group;
	}
	
	public void setActionListener(ActionListener al){
		_group.setActionListener(al);
		
	}
	
	
}
