/*
 * Supplies a new Visualisation as this bean's component, with no arguments and no focusable
 * component registered with the parent.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.visualisation.Visualisation;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNTreeMap extends SNBean 
{
	public SNTreeMap (SNComponent component){
		super(component);
	}

	public JComponent createBean() {

		return new Visualisation();
	}
}
