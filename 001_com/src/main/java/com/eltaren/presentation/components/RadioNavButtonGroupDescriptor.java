/*
 * Turns fill data into the items of a RadioButtonGroup and translates between the label the group
 * shows and the Name the rest of the program uses. refillInstance rebuilds the label list and the
 * label-to-Name map. The group's action listener feeds selectionChanged, and getValue and setValue
 * translate through that map. _oldSelection holds the last accepted label so that a cancelled
 * message can restore it, and _populatedValue is the Name baseline that dirty() compares against.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.navigator.RadioButtonGroup;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNRadioNavButtonGroup;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * A painted strip of items of which one is selected, filled with {Label, Name, Icon} maps or
 * plain strings. The value is the Name of the selected item; a selection is published and, when
 * a subscriber vetoes it, the previous one is restored.
 */
public class RadioNavButtonGroupDescriptor extends SNComponentWithFill {

	/**
	 * Name of the selection at the last setValue or commit; may be null when nothing is selected.
	 */
	private String _populatedValue;
	/**
	 * A label, not a Name; handleMessageCancelled hands it back to the group.
	 */
	private String _oldSelection;
	private List<String> _labels = new ArrayList<String>();
	/**
	 * Keyed by label, so with two items of the same label the later one's Name wins.
	 */
	private Map<String, String> _labelToValue = new HashMap<String, String>();

	public RadioNavButtonGroupDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component) {
		super(layout, tab, parent, component);
	}

	@Override
	protected SNBean getSNBean() {
		SNRadioNavButtonGroup bean = new SNRadioNavButtonGroup(this, getLabel());
		// The group reports the clicked label; selectionChanged maps it to a Name.
		bean.setActionLIstener(new SafeActionListener(e -> selectionChanged(((RadioButtonGroup) getComponent()).getValue())));
		return bean;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refillInstance(Object data) {
		_labels = new ArrayList<String>();
		_labelToValue = new HashMap<String, String>();
		List<ImageIcon> icons = new ArrayList<ImageIcon>();
		List<Object> items = (List<Object>) data;
		// A null or empty fill falls back to the default fill values, or to no items when there
		// are none.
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
				// The icon list stays index-aligned with _labels, holding null for items without
				// an icon.
				icons.add(map.get("Icon") == null ? null : IMConsole.getResourceFacade().getIcon(map.get("Icon")));
			} else {
				_labels.add(item.toString());
				_labelToValue.put(item.toString(), item.toString());
				icons.add(null);
			}
		}
		RadioButtonGroup group = (RadioButtonGroup) getComponent();
		group.clearItems();
		for (int i = 0; i < _labels.size(); i++) {
			group.addButton(_labels.get(i), icons.get(i));
		}
		group.revalidate();
	}

	/**
	 * Publishes the Name of the newly selected label, unless a subscriber vetoes it.
	 */
	private void selectionChanged(String label) {
		// prePublish is given the Name of the previous selection; only when it returns true do the
		// stored label and the published Name move on.
		if (prePublish(_labelToValue.get(_oldSelection))) {
			_oldSelection = label;
			publish(_labelToValue.get(label));
		}
	}

	@Override
	protected void handleMessageCancelled(String message) {
		((RadioButtonGroup) getComponent()).setValue(_oldSelection);
	}

	@Override
	protected void handleMessagePublished(String message) {
		refill();
		populateMe();
	}

	@Override
	protected boolean commitJComponent() {
		_populatedValue = (String) getValue();
		return true;
	}

	@Override
	protected boolean dirty() {
		String value = (String) getValue();
		// Compared ignoring case, like setValue, so "Alpha" against "ALPHA" is not dirty.
		return value == null ? _populatedValue != null : !value.equalsIgnoreCase(_populatedValue);
	}

	@Override
	public Object getValue() {
		// Null when nothing is selected or the label has no entry in the map.
		return _labelToValue.get(((RadioButtonGroup) getComponent()).getValue());
	}

	/**
	 * Selects the item whose Name matches, ignoring case, and takes it as the baseline.
	 */
	@Override
	public void setValue(Object value) {
		// No break, so when two labels share the Name the last one is selected; with no match the
		// group keeps its current selection.
		for (String label : _labels) {
			if (value != null && value.toString().equalsIgnoreCase(_labelToValue.get(label))) {
				((RadioButtonGroup) getComponent()).setValue(label);
				_oldSelection = label;
			}
		}
		_populatedValue = (String) getValue();
	}
}
