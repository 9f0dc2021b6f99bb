/*
 * Creates a ToggleBean from the label text and length passed to the constructor, read back as the
 * first two additional arguments, and makes its check box focusable.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.ToggleBean;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNToggleBean extends SNBean 
{

	public SNToggleBean (SNComponent component, String text, int length){
		super(component, text, length);
	}

	public JComponent createBean() {

		ToggleBean toggle = new ToggleBean((String)this._additionalArgs[0], ((Integer)this._additionalArgs[1]).intValue());
		this._parent.addFocusableComponent(toggle.getCheckBox());

		return toggle;
	}
}
