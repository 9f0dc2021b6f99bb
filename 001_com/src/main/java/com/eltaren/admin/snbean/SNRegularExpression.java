/*
 * Creates a RegularExpression input, registers its inner text field as focusable, and forwards
 * enabling to the input kept in _txt.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.RegularExpression;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNRegularExpression extends SNBean 
{
	private RegularExpression _txt;

	public SNRegularExpression (SNComponent component){
		super(component);
	}

	public JComponent createBean() {
		_txt = new RegularExpression();
		this._parent.addFocusableComponent(_txt.getTextField());
		return _txt;
	}

	/**
	 * Acts on _txt, so createBean must have run first.
	 */
	public void setEnabled(boolean b){
		this._txt.setEnabled(b);
	}
}
