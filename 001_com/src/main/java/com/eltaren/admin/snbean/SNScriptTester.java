/*
 * Creates a ScriptTester and registers its editor, then its test table, as focusable components of
 * the parent.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.ScriptTester;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNScriptTester extends SNBean
{
	public SNScriptTester(SNComponent component){
		super(component);
	}

	public JComponent createBean() {
		ScriptTester rt = new ScriptTester();
		this._parent.addFocusableComponent(rt.getEditor());	
		this._parent.addFocusableComponent(rt.getTableTests());	
		return rt;
	}
}
