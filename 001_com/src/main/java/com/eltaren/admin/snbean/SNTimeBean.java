/*
 * Creates a TimeBean and registers its date field with the parent as focusable; the field is cast
 * to Component for that call.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.TimeBean;
import com.eltaren.presentation.components.SNComponent;

import java.awt.Component;

import javax.swing.JComponent;

public class SNTimeBean extends SNBean 
{

	public SNTimeBean(SNComponent component){
		super(component);
	}

	public JComponent createBean() {

		TimeBean tb = new TimeBean();

		this._parent.addFocusableComponent((Component)tb.getDateField());

		return tb;
	}	

}
