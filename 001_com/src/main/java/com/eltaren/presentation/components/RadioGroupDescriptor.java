/*
 * Fills a radio button group from a list of label/name maps, from plain strings, or from default
 * fill values when the data is empty, and keeps a label-to-value map so the group shows labels
 * while the descriptor works with values. User clicks reach selectionChanged, which asks
 * prePublish and then publishes the mapped value. A cancelled message puts back the last accepted
 * label. commitJComponent and setValue record a baseline value, and dirty() compares the current
 * selection's value against it.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.RadioButtonGroup;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNRadioButtonGroup;
import com.eltaren.admin.util.RadioButtonItem;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioGroupDescriptor extends SNComponentWithFill {

	/**
	 * Value, not label, recorded by the last commit or setValue; dirty() compares against it.
	 */
	private String _populatedValue;
	private String _value;
	/**
	 * Label of the last selection that passed prePublish; used as the prePublish argument and
	 * restored on cancel.
	 */
	private String _oldSelection;
	
	/**
	 * Maps each displayed label to its stored value; rebuilt on every refill, so labels from an
	 * earlier fill no longer resolve.
	 */
	private Map<String, String> _labelToValue;

	public RadioGroupDescriptor(SNLayout l, SNTab t, SNContainer p, Map<String, Object> meta) {
		super(l, t, p, meta);
	}

	@Override
	protected SNBean getSNBean() {
		SNRadioButtonGroup bean = new SNRadioButtonGroup(this, getLabel());
		bean.setActionLIstener(new SafeActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The group reports the selected label, which selectionChanged translates through
				// _labelToValue.
				selectionChanged(((RadioButtonGroup)getComponent()).getValue());
			}
		}));
		return bean;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refillInstance(Object data) {
		List<RadioButtonItem> items = new ArrayList<RadioButtonItem>();
		
		_labelToValue = new HashMap<String, String>();
		
		// Null or empty data falls back to the default fill values, each used as both label and
		// value; with no defaults the group ends up empty.
		if (data == null || ((List<Object>)data).isEmpty()) {
			if (_defaultFillValues != null) {
				for (String fillValue : _defaultFillValues) {
					items.add(new RadioButtonItem(fillValue, null, null));
					_labelToValue.put(fillValue, fillValue);
				}
			}
		} else {
			/* If the data for this radio group is a List<Map<String, String>>, get items from a list of maps;
			 * if it is a List<String>, then each string is simply added as a radio button item. */
			if (((List<Object>)data).get(0) instanceof Map) {
				// Only the first element is tested, so the whole list is treated as maps. "Label"
				// is shown and "Name" is stored, so {Label: "Yes", Name: "Y"} displays "Yes" and
				// commits "Y". Tip and StatusBar are optional and go through Utils.markdown.
				for (Map<String, String> map : (List<Map<String, String>>)data) {
					String tip = null;
					if (map.containsKey("Tip")) {
						tip = map.get("Tip");
					}
					String statusBar = null;
					if (map.containsKey("StatusBar")) {
						statusBar = map.get("StatusBar");
					}
					items.add(new RadioButtonItem(map.get("Label"), Utils.markdown(tip), Utils.markdown(statusBar)));
					_labelToValue.put(map.get("Label"), map.get("Name"));
				}
			} else {
				for (String item : (List<String>)data) {
					_labelToValue.put(item, item);
					items.add(new RadioButtonItem(item, null, null));
				}
			}
		}
		
		RadioButtonGroup rbg = (RadioButtonGroup)getComponent();
		// The listener is detached while items are replaced, so rebuilding the group does not fire
		// selectionChanged.
		rbg.disengageListener();
		rbg.clearItems();
		rbg.setItems(items);
		rbg.reEngageListener();
	}

	@Override
	public boolean commitJComponent() {
		// Null when nothing is selected or the label has no entry in the map.
		_populatedValue = _labelToValue.get(((RadioButtonGroup)getComponent()).getValue());
		return true;
	}

	@Override
	public boolean dirty() {
		// With no baseline, the group is dirty only if something is selected. With a baseline but
		// no selection it is not dirty. Otherwise the mapped value is compared ignoring case.
		if (_populatedValue == null) {
			if (((RadioButtonGroup)getComponent()).getValue() != null)
				return true;
			return false;
		}

		if (((RadioButtonGroup)getComponent()).getValue() == null)
			return false;
		else 
			return !_populatedValue.equalsIgnoreCase(_labelToValue.get(((RadioButtonGroup)getComponent()).getValue()));
	}

	@Override
	public Object getValue() {
		return _value;
	}

	public void selectionChanged(String selectedItem) {
		// If prePublish refuses, _value and _oldSelection keep their previous state.
		if (prePublish(_labelToValue.get(_oldSelection))) {
			_value = _labelToValue.get(selectedItem);
			publish(_value);
			_oldSelection = selectedItem;
		} 
	}
	
	@Override
	protected void handleMessagePublished(String message) {
		populateMe();
	}

	/**
	 * Restores the last accepted label with the listener detached, so the revert is not published
	 * again.
	 */
	@Override
	protected void handleMessageCancelled(String message) {
		((RadioButtonGroup)getComponent()).disengageListener();
		((RadioButtonGroup)getComponent()).setValue(_oldSelection);
		((RadioButtonGroup)getComponent()).reEngageListener();
	}
	
	/**
	 * Picks the first label whose mapped value matches ignoring case, e.g. "y" selects "Yes" when
	 * it maps to "Y". _value briefly holds that label, and selectionChanged replaces it with the
	 * mapped value if prePublish accepts.
	 */
	@Override
	public void setValue(Object value) {
		if (value instanceof String)
			value = (String)value;
		
		boolean set = false;
		String label = null;
		RadioButtonGroup rbg = (RadioButtonGroup)getComponent();
		if (value != null) {
			for (String l : _labelToValue.keySet()) {
				if (_labelToValue.get(l).toLowerCase().equals(((String)value).toLowerCase())) {
					_value = l;
					label = l;
					rbg.setValue(l);
					set = true;
					break;
				}
			}
		} 
		// Null or unmatched input clears _value but leaves the group's visible selection
		// unchanged.
		if (!set) {
			_value = null;
		} else {
			selectionChanged(label);
		}
		rbg.revalidate();
		// Records the baseline so dirty() reports false right after a set.
		_populatedValue = _value;
	}
}
