/*
 * Supplies a Panel built from the display name, which passes through the superclass's additional
 * arguments and is read back at index 0.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.Panel;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNPanel extends SNBean 
{

	public SNPanel(SNComponent component, String displayName){
		super(component, displayName);
	}

	public JComponent createBean() {
		return new Panel((String)this._additionalArgs[0]);
	}

}
