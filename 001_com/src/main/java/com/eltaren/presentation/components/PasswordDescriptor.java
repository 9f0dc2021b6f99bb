/*
 * Text input descriptor that renders as an SNPasswordBean using the PasswordLabel data entry and
 * the inherited _labelWidth, with the field starting as an empty string.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.PasswordBean;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNPasswordBean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

public class PasswordDescriptor extends TextValueInputDescriptor {

	private String _passwordLabel;
	
	public PasswordDescriptor(SNLayout layout, SNTab tab,
			SNContainer container, Map<String, Object> data) {
		super(layout, tab, container, data);
		
		_passwordLabel = get(data,"PasswordLabel");
		
	}
	
	public SNBean getSNBean(){
		SNPasswordBean bean = new SNPasswordBean(this, _passwordLabel, _labelWidth);
		((PasswordBean)bean.getBean()).setValue("");
		return bean;
	}
}
