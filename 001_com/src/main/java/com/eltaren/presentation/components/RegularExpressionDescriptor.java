/*
 * Supplies a regular-expression editor bean that starts with empty text and is disabled when
 * canUpdate() is false. All other behaviour comes from TextValueInputDescriptor.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNRegularExpression;
import com.eltaren.presentation.TextValue;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

public class RegularExpressionDescriptor extends TextValueInputDescriptor {
	
	public RegularExpressionDescriptor(SNLayout l, SNTab t, SNContainer p, Map<String, Object> meta) {
		super(l, t, p, meta);
	}
	
	@Override
	public SNBean getSNBean() {
		SNRegularExpression bean = new SNRegularExpression(this);
		((TextValue)bean.getBean()).setValue("");
		if (!canUpdate())
			bean.setEnabled(false);
		return bean;
	}
}
