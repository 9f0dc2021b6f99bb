/*
 * Creates the navigator package's RadioButtonGroup and keeps it in _group so the action listener
 * setter can forward to it.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.navigator.RadioButtonGroup;
import com.eltaren.presentation.components.SNComponent;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class SNRadioNavButtonGroup extends SNBean 
{
	private RadioButtonGroup _group;
	
	public SNRadioNavButtonGroup (SNComponent component, String name){
		super(component, name);
	}

	public JComponent createBean() {
		
		_group = new RadioButtonGroup();
		
		return _group;
	}
	
	/**
	 * Needs createBean to have run, since _group is assigned only there.
	 */
	public void setActionLIstener(ActionListener a){
		_group.setActionListener(a);
	}
	
	
}
