package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.FormattedLabel;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.Icon;
import javax.swing.JComponent;

public class SNFormattedLabel extends SNBean {

	/**
	 * Create the label
	 * @param parent	The parent component
	 */
	public SNFormattedLabel(SNComponent parent, String text) {
		super(parent, text);
	}
	
	/**
	 * Create a label with a leading icon
	 * @param parent
	 * @param text
	 * @param icon
	 */
	public SNFormattedLabel(SNComponent parent, String text, Icon icon) {
		super(parent, text, icon);
	}
	
	public JComponent createBean() {
		// A null icon from the three-argument constructor gives the text-only label, the same as
		// the two-argument form.
		if (_additionalArgs.length > 1 && _additionalArgs[1] != null)
			return new FormattedLabel((String)_additionalArgs[0], (Icon)_additionalArgs[1]);
		return new FormattedLabel((String)_additionalArgs[0]);
	}

}
