/*
 * Drop-down component that fills a SingleSelector with labels and maps each label to a stored
 * value. Fills are either plain strings, where label and value are the same, or maps with Label
 * and Name entries. The selected label's value is kept in _value and published on each selection
 * change. _populatedValue holds the value last loaded or committed, and dirty compares against it
 * ignoring case. Changes made by code are bracketed by disengageListener and reEngageListener, and
 * setValue calls selectionChanged itself.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.SingleSelector;
import com.eltaren.admin.observer.SingleSelectorObserver;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNSingleSelector;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleSelectionDescriptor extends SNComponentWithFill implements SingleSelectorObserver {
	private String _populatedValue;
	private String _value;
	private boolean _hasBlank;
	private String _oldSelection;
	/**
	 * Maps each label shown in the box to its stored value, and is rebuilt on every refill.
	 */
	private Map<String,String> _labelToValue;
	protected String _comboLabel;


	public SingleSelectionDescriptor(SNLayout owner, SNTab tab, SNContainer parent, Map<String, Object> componentNode) {
		super(owner,tab,parent,componentNode);

		_hasBlank = getBool(componentNode,"HasBlank");
		_comboLabel = get(componentNode,"ComboLabel");
	}
	@Override
	protected SNBean getSNBean() {
		return new SNSingleSelector(this,false,_comboLabel,_labelWidth);
	}
	@Override
	public void refillInstance(Object fillValues) {

		SingleSelector box = (SingleSelector) getComponent();
		box.disengageListener();

		_labelToValue = new HashMap<String,String>();
		List<String> fillList = null;
		// Null or empty fills fall back to DefaultValues, or to no items when there are none.
		if ( fillValues == null || ((List<Object>) fillValues).isEmpty() ) {
			fillList = _defaultFillValues;
			if (fillList == null) {
				fillList = new ArrayList<String>();
			}
			for ( String fill : fillList ) {
				_labelToValue.put(fill, fill);
			}

		} else {
			// Only the first element decides the shape. If it is a Map, every element is read as
			// Label/Name, so [{Label: Red, Name: R}] shows Red and stores R.
			if ( ((List<Object>)fillValues).get(0) instanceof Map ) {
				fillList = new ArrayList<String>();
				for ( Map<String,String> apiFillMap : (List<Map<String,String>>)fillValues ) {
					fillList.add(apiFillMap.get("Label"));
					_labelToValue.put(apiFillMap.get("Label"), apiFillMap.get("Name"));
				}

			} else {
				fillList = (List<String>)fillValues;
				for ( String fill : fillList ) {
					_labelToValue.put(fill, fill);
				}
			}
		}

		box.clearItems();
		// The blank entry goes first and maps to itself, unless the list already holds one.
		if (_hasBlank && !fillList.contains("")) {
			fillList.add(0, "");
			_labelToValue.put("", "");
		}
		box.setItems(fillList);

		box.setObserver(this);

		// With no get API, nothing sets a value later, so the first item is selected and its value
		// becomes the current value.
		if (fillList.size() > 0 && getGetApi() == null) {
			box.setSelectedIndex(0);
			_value = _labelToValue.get(box.getValue());
		}
		box.reEngageListener();
	}
	@Override
	public boolean commitJComponent() {
		_populatedValue = _labelToValue.get(((SingleSelector) getComponent()).getValue());
		return true;
	}
	@Override
	public boolean dirty() {
		// With nothing populated, any selection counts as dirty except a blank one in a box that
		// has a blank. No selection is never dirty. Otherwise the selected label's value is
		// compared with _populatedValue ignoring case, so label Red mapping to R against populated
		// r is clean.
		boolean popIsNull = _populatedValue == null;
		boolean compValueIsNull = ((SingleSelector) getComponent()).getValue() == null;
		if ( popIsNull && !compValueIsNull) {
			if ( _hasBlank && ((SingleSelector) getComponent()).getValue().equals("") ) {
				return false;
			} else {
				return true;
			}
		} else if ( popIsNull && compValueIsNull ) {
			return false;
		} else if ( compValueIsNull ) {
			return false;
		}
		return !_labelToValue.get(((SingleSelector) getComponent()).getValue()).toLowerCase().equals(_populatedValue.toLowerCase());
	}


	@Override
	public Object getValue() {
		return _value;
	}


	@Override
	public void selectionChanged(String selection) {
		// The last accepted label is kept so that a cancelled publish can restore it.
		_value = _labelToValue.get(selection);
		this.publish(_value);
		_oldSelection = selection;
	}

	@Override
	public void selectionRenamed(String oldSelection, String newSelection) {

	}
	@Override
	protected void handleMessagePublished(String message) {
		populateMe();
	}

	@Override
	protected void handleMessageCancelled(String message) {
		SingleSelector box = (SingleSelector) getComponent();
		box.disengageListener();
		// Puts back the label that was showing before the cancelled change.
		box.setValue(this._oldSelection);
		box.reEngageListener();

	}

	@Override
	public void setValue(Object value) {
		if (value instanceof String) {
			value = ((String) value);
		}
		SingleSelector box = (SingleSelector) getComponent();
		box.disengageListener();
		boolean trySelect = value != null;
		boolean selectSuccess = false;
		if (trySelect) {
			// Matches on the stored value, not the label, ignoring case. The first match in
			// HashMap key order wins.
			for (String newVal : _labelToValue.keySet()) {
				String fillValue = _labelToValue.get(newVal);
				if (fillValue.toLowerCase().equals(((String) value).toLowerCase())) {
					box.setValue(newVal);
					_value = value.toString();
					_populatedValue = _value;
					this.selectionChanged(newVal);
					selectSuccess = true;
					break;
				}
			}
		}
		// With no match the box is cleared, and the label returned by setValue(null) decides
		// _value. _populatedValue still takes the requested value, so dirty compares against it.
		if (!selectSuccess) {
			String oldSel = box.setValue(null);

			if (oldSel == null)
				_value = null;
			else
				_value = _labelToValue.get(oldSel);

			_populatedValue = (String) value;

			this.selectionChanged(oldSel);
		}

		box.reEngageListener();

	}


}
