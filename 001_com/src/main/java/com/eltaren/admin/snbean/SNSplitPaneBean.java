/*
 * Creates a SplitPaneBean and registers its inner pane, rather than the bean itself, as a
 * focusable component of the parent.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.SplitPaneBean;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNSplitPaneBean extends SNBean 
{
	public SNSplitPaneBean(SNComponent component){
		super(component);
	}

	public JComponent createBean() {

		SplitPaneBean split = new SplitPaneBean();
		this._parent.addFocusableComponent(split.getPane());
		return split;
	}
}
