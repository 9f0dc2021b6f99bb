/*
 * Creates a MultiSelectorFromLargeList, registers its list as focusable, and forwards action
 * listeners to the selector kept in _msel.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.MultiSelectorFromLargeList;
import com.eltaren.presentation.components.SNComponent;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class SNMultiSelectorFromLargeList extends SNBean 
{
	/**
	 * Set only in createBean, so addActionListener works only after the bean has been created.
	 */
	private MultiSelectorFromLargeList _msel;

	public SNMultiSelectorFromLargeList(SNComponent component){
		super(component);
	}

	public JComponent createBean() {

		this._msel = new MultiSelectorFromLargeList();
		this._parent.addFocusableComponent(this._msel.getList());

		return this._msel;
	}

	public void addActionListener(ActionListener l){
		this._msel.addActionListener(l);
	}

}
