/*
 * Creates a NumbersOnlyTextInput, registers its inner text field as focusable, and forwards
 * enabling to the input kept in _txt.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.NumbersOnlyTextInput;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNNumbersOnlyTextInput extends SNBean 
{
	private NumbersOnlyTextInput _txt;

	public SNNumbersOnlyTextInput (SNComponent component){
		super(component);
	}

	public JComponent createBean() {
		_txt = new NumbersOnlyTextInput();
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
