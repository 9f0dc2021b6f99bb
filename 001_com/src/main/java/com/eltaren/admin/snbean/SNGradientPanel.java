package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.GradientPanel;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public final class SNGradientPanel extends SNBean {
	
	/**
	 * Create the gradient panel
	 * @param parent	The parent component
	 */
	public SNGradientPanel(SNComponent parent, String text) {
		super(parent, text);
	}
	
	@Override
	public JComponent createBean() {
		// The text is the first creation argument, taken from _additionalArgs.
		return new GradientPanel((String)_additionalArgs[0]);
	}

}
