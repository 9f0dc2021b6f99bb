/*
 * Creates a RadioButtonGroup named by the constructor argument and keeps it in _group, so the
 * action listener setter can forward to it after creation.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.RadioButtonGroup;
import com.eltaren.presentation.components.SNComponent;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class SNRadioButtonGroup extends SNBean 
{
	private RadioButtonGroup _group;
	
	public SNRadioButtonGroup (SNComponent component, String name){
		super(component, name);
	}

	public JComponent createBean() {
		
		_group = new RadioButtonGroup((String)this._additionalArgs[0]);
		
		return _group;
	}
	
	public void setActionLIstener(ActionListener a){
		_group.setActionListener(a);
	}
	
	
}
