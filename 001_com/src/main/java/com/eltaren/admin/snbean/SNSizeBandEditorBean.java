/*
 * Supplies a new SizeBandEditor as this bean's component, with no arguments and no focusable
 * components registered with the parent.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.bandeditor.SizeBandEditor;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNSizeBandEditorBean extends SNBean 
{
	public SNSizeBandEditorBean(SNComponent component){
		super(component);
	}

	public JComponent createBean() {
		return new SizeBandEditor();
	}
}
