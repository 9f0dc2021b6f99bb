package com.eltaren.presentation.components;

import com.eltaren.admin.bean.CheckBoxGroup;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNCheckBoxGroup;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A check box per fill item ({Label, Name} maps or plain strings). The value is the list of the
 * Names of the checked boxes, in display order; checking a box publishes them comma-joined.
 */
public class CheckBoxGroupDescriptor extends SNComponentWithFill {

	private List<String> _labels = new ArrayList<String>();
	private Map<String, String> _labelToValue = new HashMap<String, String>();
	private List<String> _populatedValue = new ArrayList<String>();

	public CheckBoxGroupDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component) {
		super(layout, tab, parent, component);
	}

	@Override
	protected SNBean getSNBean() {
		SNCheckBoxGroup bean = new SNCheckBoxGroup(this, getLabel());
		bean.setActionLIstener(new SafeActionListener(e -> publish(Utils.join(getValue(), ","))));
		return bean;
	}

	/**
	 * Replaces the boxes, all unchecked. Empty data falls back to the default fill values.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void refillInstance(Object data) {
		_labels = new ArrayList<String>();
		_labelToValue = new HashMap<String, String>();
		List<Object> items = (List<Object>) data;
		if (items == null || items.isEmpty()) {
			items = new ArrayList<Object>();
			if (_defaultFillValues != null) {
				items.addAll(_defaultFillValues);
			}
		}
		for (Object item : items) {
			if (item instanceof Map) {
				Map<String, String> map = (Map<String, String>) item;
				_labels.add(map.get("Label"));
				_labelToValue.put(map.get("Label"), map.get("Name"));
			} else {
				_labels.add(item.toString());
				_labelToValue.put(item.toString(), item.toString());
			}
		}
		CheckBoxGroup group = (CheckBoxGroup) getComponent();
		group.disengageListener();
		group.setItems(_labels);
		group.reEngageListener();
		group.revalidate();
	}

	@Override
	protected boolean commitJComponent() {
		_populatedValue = getValue();
		return true;
	}

	@Override
	protected boolean dirty() {
		return !getValue().equals(_populatedValue);
	}

	/**
	 * @return the Names of the checked boxes
	 */
	@Override
	public List<String> getValue() {
		List<String> values = new ArrayList<String>();
		for (String label : ((CheckBoxGroup) getComponent()).getValue()) {
			values.add(_labelToValue.get(label));
		}
		return values;
	}

	/**
	 * Checks exactly the boxes whose Name is in the list (or comma-joined string), ignoring case;
	 * null unchecks all. The result is the new baseline.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setValue(Object value) {
		List<String> values = new ArrayList<String>();
		if (value instanceof List) {
			values.addAll((List<String>) value);
		} else if (value != null && !value.toString().isEmpty()) {
			values.addAll(Arrays.asList(value.toString().split(",")));
		}
		List<String> checked = new ArrayList<String>();
		for (String label : _labels) {
			for (String v : values) {
				if (v.equalsIgnoreCase(_labelToValue.get(label))) {
					checked.add(label);
				}
			}
		}
		CheckBoxGroup group = (CheckBoxGroup) getComponent();
		group.disengageListener();
		group.setItems(_labels);
		group.setValue(checked);
		group.reEngageListener();
		group.revalidate();
		_populatedValue = getValue();
	}

	@Override
	protected void handleMessagePublished(String message) {
		refill();
		populateMe();
	}
}
