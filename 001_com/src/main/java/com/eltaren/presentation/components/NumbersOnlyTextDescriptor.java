/*
 * Text input descriptor whose getSNBean builds an SNNumbersOnlyTextInput, starts it with an empty
 * string and disables it when canUpdate is false; everything else comes from
 * TextValueInputDescriptor.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.NumbersOnlyTextInput;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNNumbersOnlyTextInput;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

public class NumbersOnlyTextDescriptor extends TextValueInputDescriptor {
	public NumbersOnlyTextDescriptor(SNLayout layout, SNTab tab,
			SNContainer container, Map<String, Object> data) {
		super(layout, tab, container, data);
	}
	
	public SNBean getSNBean(){
		SNNumbersOnlyTextInput bean = new SNNumbersOnlyTextInput(this);
		((NumbersOnlyTextInput)bean.getBean()).setValue("");
		if(!this.canUpdate())
			bean.setEnabled(false);
		
		return bean;
	}
}
