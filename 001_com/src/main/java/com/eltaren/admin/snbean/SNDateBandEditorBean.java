/*
 * Wraps a DateBandEditor with the standard tooltip and status-message hookup.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.bandeditor.DateBandEditor;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNDateBandEditorBean extends SNBean {
	
	public SNDateBandEditorBean(SNComponent parent) {
		super(parent);
	}
	
	public JComponent createBean(){
		return new DateBandEditor();
	}
}
