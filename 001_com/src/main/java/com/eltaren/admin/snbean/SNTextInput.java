/*
 * Creates a TextInput from the name and length given to the constructor, registers its text field
 * as focusable, and keeps it in _txt for enabling.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.TextInput;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNTextInput extends SNBean 
{
	private TextInput _txt;
	
	public SNTextInput (SNComponent component, String name, int length){
		super(component, name, length);
	}

	public JComponent createBean() {
		this._txt = new TextInput((String)this._additionalArgs[0], ((Integer)this._additionalArgs[1]).intValue());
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
