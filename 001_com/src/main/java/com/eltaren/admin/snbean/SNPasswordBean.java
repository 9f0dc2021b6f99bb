/*
 * Creates a PasswordBean from the display name and length passed to the constructor, read back as
 * the first two additional arguments, and makes its password field focusable.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.PasswordBean;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNPasswordBean extends SNBean 
{
	public SNPasswordBean (SNComponent component, String displayName, int length){
		super(component, displayName, length);
	}

	public JComponent createBean() {

		PasswordBean pwd = new PasswordBean((String)this._additionalArgs[0], ((Integer)this._additionalArgs[1]).intValue());
		this._parent.addFocusableComponent(pwd.getPassField());
		return pwd;
	}
}
