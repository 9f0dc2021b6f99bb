/*
 * Wraps a ColorSeriesPickerBean with the standard tooltip and status-message hookup.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.colorpicker.ColorSeriesPickerBean;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNColorSeriesPickerBean extends SNBean {
	
	public SNColorSeriesPickerBean(SNComponent parent) {
		super(parent);
	}

	public JComponent createBean(){
		return new ColorSeriesPickerBean();
	}
}
