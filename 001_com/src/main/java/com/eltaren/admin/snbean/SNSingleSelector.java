/*
 * Creates a SingleSelector from the editable flag, display name and field size passed to the
 * constructor, and registers its combo box, rather than the whole selector, as focusable.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.SingleSelector;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNSingleSelector extends SNBean 
{
	public SNSingleSelector (SNComponent component, boolean editable, String displayName, int fieldSize){
		super(component, editable, displayName, fieldSize);
	}

	public JComponent createBean() {
		
		SingleSelector selector = new SingleSelector(((Boolean)this._additionalArgs[0]).booleanValue(), (String)this._additionalArgs[1], ((Integer)this._additionalArgs[2]).intValue());
		this._parent.addFocusableComponent(selector.getCombobox());
		return selector;
	}
}
