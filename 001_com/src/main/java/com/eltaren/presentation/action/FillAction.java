/*
 * Inserts the "Text" entry into the observer's component when that component is a TextArea, and
 * does nothing otherwise; "Text" must be present.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.util.Map;

public class FillAction extends Action{

	public FillAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
	}

	@Override
	public boolean doIt() {
		if (getObserver().getComponent() instanceof TextArea){
			((TextArea)getObserver().getComponent()).insertText(getData().get("Text").toString());
		}
		return false;
	}
}
