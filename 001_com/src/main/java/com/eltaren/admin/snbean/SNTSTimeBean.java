/*
 * Creates a TSTimeBean and registers the component returned by its getEditorComponent as focusable
 * with the parent.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.TSTimeBean;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNTSTimeBean extends SNBean 
{
	public SNTSTimeBean (SNComponent component){
		super(component);
	}

	public JComponent createBean() {
		
		TSTimeBean tstb = new TSTimeBean();
		this._parent.addFocusableComponent(tstb.getEditorComponent());
		return tstb;
	}
}
