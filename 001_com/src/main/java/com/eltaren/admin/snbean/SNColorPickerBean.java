/*
 * Wraps a ColorPickerBean with the standard tooltip and status-message hookup.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.colorpicker.ColorPickerBean;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNColorPickerBean extends SNBean {
	
	public SNColorPickerBean(SNComponent parent) {
		super(parent);
	}

	public JComponent createBean(){
		return new ColorPickerBean();
	}
}
