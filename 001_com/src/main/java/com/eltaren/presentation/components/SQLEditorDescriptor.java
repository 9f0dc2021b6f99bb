/*
 * An editor component that differs from its base only in reporting text/sql as its text type.
 */
package com.eltaren.presentation.components;

import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

public class SQLEditorDescriptor extends EditorDescriptor {

	public SQLEditorDescriptor(SNLayout owner, SNTab tab, SNContainer parent, Map<String, Object> componentNode) {
		super(owner,tab,parent, componentNode);
	}

	@Override
	protected String getTextType() {
		return "text/sql";
	}

	

}
