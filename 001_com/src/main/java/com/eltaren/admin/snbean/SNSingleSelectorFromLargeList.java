/*
 * Creates a SingleSelectorFromLargeList, registers its value field as focusable, and forwards
 * action listeners to the selector kept in _sin.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.SingleSelectorFromLargeList;
import com.eltaren.presentation.components.SNComponent;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class SNSingleSelectorFromLargeList extends SNBean 
{
	/**
	 * Set only in createBean, so addActionListener works only after the bean has been created.
	 */
	private SingleSelectorFromLargeList _sin;

	public SNSingleSelectorFromLargeList (SNComponent component){
		super(component);
	}

	public JComponent createBean() {
		this._sin = new SingleSelectorFromLargeList();
		this._parent.addFocusableComponent(_sin.getValueField());
		return this._sin;
	}

	public void addActionListener(ActionListener a){
		this._sin.addActionListener(a);
	}
}
