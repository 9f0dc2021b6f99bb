/*
 * Wraps a CheckBoxGroup titled from the first extra argument and lets one action listener be set
 * on it.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.CheckBoxGroup;
import com.eltaren.presentation.components.SNComponent;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class SNCheckBoxGroup extends SNBean {

	private CheckBoxGroup _group;
	
	public SNCheckBoxGroup(SNComponent parent, String title) {
		super(parent, title);
	}
	
	public JComponent createBean(){
		_group = new CheckBoxGroup((String)_additionalArgs[0]);
		return _group;
	}
	
	/**
	 * Forwards to the group's setActionListener.
	 */
	public void setActionLIstener(ActionListener listener) {
		_group.setActionListener(listener);
	}
}
