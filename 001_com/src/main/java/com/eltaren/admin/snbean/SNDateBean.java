/*
 * Wraps a DateBean built from a title and an int date, and registers its date field as focusable
 * with the parent.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.DateBean;
import com.eltaren.presentation.components.SNComponent;

import java.awt.Component;

import javax.swing.JComponent;

public class SNDateBean extends SNBean {
	
	public SNDateBean(SNComponent parent, String title, int date) {
		// The int is boxed to travel through the Object varargs and is cast back in createBean.
		super(parent, title, Integer.valueOf(date));
	}
	
	@Override
	public JComponent createBean(){
		DateBean comp = new DateBean((String)_additionalArgs[0], (Integer)_additionalArgs[1]);
		// Registers the inner date field directly, since addbeanListener registers only the outer
		// bean.
		_parent.addFocusableComponent((Component)comp.getDateField());
		return comp;
	}
}
