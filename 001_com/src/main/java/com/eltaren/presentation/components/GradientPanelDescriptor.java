package com.eltaren.presentation.components;

import com.eltaren.admin.bean.GradientPanel;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNGradientPanel;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

/**
 * A header strip with a gradient background. Its text comes from "Text", and a Get result (any
 * value, shown as text) replaces it. Nothing is edited, so it is never dirty.
 */
public class GradientPanelDescriptor extends SNComponent {

	private String _text;

	public GradientPanelDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component) {
		super(layout, tab, parent, component);
		_text = get(component, "Text");
	}

	@Override
	protected SNBean getSNBean() {
		SNGradientPanel bean = new SNGradientPanel(this, _text);
		if (_text != null) {
			((GradientPanel) bean.getBean()).setText(_text);
		}
		return bean;
	}

	@Override
	public void populateJComponent(boolean forceOverwrite) {
		Object result = getApiResult(0);
		if (result != null) {
			setValue(result);
		}
	}

	@Override
	protected boolean commitJComponent() {
		return true;
	}

	@Override
	protected boolean dirty() {
		return false;
	}

	@Override
	public Object getValue() {
		return ((GradientPanel) getComponent()).getText();
	}

	@Override
	public void setValue(Object value) {
		((GradientPanel) getComponent()).setText(value == null ? " " : value.toString());
	}
}
