/*
 * Shows a multi-select list whose widget holds labels while the component keeps the matching
 * underlying values, translating between the two through a pair of maps. populateJComponent
 * rebuilds the values and maps from the first API result and hands the labels to the widget. An
 * action event from the widget opens a ListItemSelector dialog, and its chosen items are filtered
 * by type and exclusion, recorded in the maps and appended as labels. commitJComponent, dirty and
 * getValue all map the widget's current labels back to values through _labelToValue.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.MultiSelectorFromLargeList;
import com.eltaren.admin.form.ListItemSelector;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNMultiSelectorFromLargeList;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiSelectionFromHandleDescriptor extends SNComponent implements ActionListener{

	/**
	 * Values as last populated or committed; dirty compares the widget's current values against
	 * this list position by position.
	 */
	private List<String> _values = new ArrayList<String>();
	private String _fillApi;
	private Map<String,String> _renderers;
	
	/**
	 * Label lookups in both directions; if two items share a label, the later put wins, so that
	 * label resolves to the last value seen.
	 */
	private Map<String,String> _valueToLabel = new HashMap<String,String>();
	private Map<String,String> _labelToValue = new HashMap<String,String>();
	
	private String _listType;
	private List<String> _validTypes;
	private List<String> _exclusionList;

	public MultiSelectionFromHandleDescriptor(SNLayout layout, SNTab tab,
			SNContainer container, Map<String, Object> data) {
		super(layout, tab, container, data);
		
		// Fill names the API the selector dialog uses to load choices, while ListType and
		// Renderers go unchanged into its constructor.
		_fillApi = (String)data.get("Fill");
		_listType = (String)data.get("ListType");
		_renderers = (Map<String,String>)data.get("Renderers");
		
		// ValidTypes and ExclusionList stay null when absent, which switches off the matching
		// filter in actionPerformed.
		if (data.containsKey("ValidTypes")){
			_validTypes = (List<String>)data.get("ValidTypes"); 
		}
		if (data.containsKey("ExclusionList")){
			_exclusionList = (List<String>)data.get("ExclusionList");
		}
	}

	@Override
	public void setValue(Object value) {
		// no op
	}

	@Override
	protected SNBean getSNBean() {
		SNMultiSelectorFromLargeList component = new SNMultiSelectorFromLargeList(this);
		// Registering this descriptor routes the widget's action events to actionPerformed.
		component.addActionListener(this);
		return component;
	}

	/**
	 * A label with no entry in _labelToValue yields a null element, so the result always has the
	 * same size and order as the input.
	 */
	private List<String> getValuesFromLabels(List<String> labels){
		List<String> values = new ArrayList<String>();
		for(String label : labels){
			values.add(_labelToValue.get(label));
		}
		return values;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void populateJComponent(boolean noun)
	{
		// Everything is cleared first so values and labels from an earlier population don't
		// survive a refresh.
		_values.clear();
		_valueToLabel.clear();
		_labelToValue.clear();
		
		List<Object> result = (List)this.getApiResult(0);
		if (result == null)
			result = new ArrayList<Object>();
		
		List<String> labels = new ArrayList<String>();
		for(Object obj : result){
			// Map items supply Name as the value and Label as the shown text; any other item uses
			// its toString for both and is entered only in _labelToValue.
			if(obj instanceof Map){
				Map<String,String> map = (Map<String,String>)obj;
				String value = map.get("Name");
				String label = map.get("Label");
				_values.add(value);
				labels.add(label);
				_valueToLabel.put(value,label);
				_labelToValue.put(label,value);
			} else {
				String value = obj.toString();
				_values.add(value);
				_labelToValue.put(value,value);
				labels.add(value);
			}
		}
		
		((MultiSelectorFromLargeList)this.getComponent()).setValues(labels);
	}

	public boolean commitJComponent()
	{
		// Taking the widget's contents as the new baseline makes dirty report false until the
		// widget changes again.
		_values = getValuesFromLabels(((MultiSelectorFromLargeList)this.getComponent()).getValues());
		return true;
	}
	
	public boolean dirty()
	{
		if(_values == null)
			return false;
		
		// With nouns in use but none selected there is nothing to save, so the component never
		// counts as changed.
		if(this.getLayout().hasNouns() && getLayout().getCurrentNoun() == null)
			return false;
		
		List<String> values = getValuesFromLabels(((MultiSelectorFromLargeList)this.getComponent()).getValues());
		
		if(values == null)
			return false;
		
		// Order matters: a baseline of [a, b] against a widget showing [b, a] is dirty even though
		// the sets match.
		if(values.size() != _values.size())
			return true;
		
		for(int i=0; i < _values.size(); i++){
			if(!_values.get(i).equals(values.get(i)))
				return true;
		}
		
		return false;
	}
	
	public Object getValue()
	{
		String val = "";
		List<String> values = getValuesFromLabels(((MultiSelectorFromLargeList)this.getComponent()).getValues());
		// Joins the values with newlines and no trailing separator, e.g. [x, y, z] gives "x\ny\nz"
		// and an empty list gives "".
		for(int i=0; i < values.size()-1; i++)
		{
			val = val+values.get(i)+"\n";
		}
		if(values.size() > 0)
			val = val+values.get(values.size()-1);
		return val;
	}
	
	public void actionPerformed(ActionEvent arg0)
	{
		ListItemSelector ms = new ListItemSelector(Utils.getParentFrame(this.getComponent()), true, _listType, _renderers);
		ms.setModel(this.getId(),_fillApi, getArguments(), false);
		Utils.centreWindow(ms);
		ms.setVisible(true);
		// The selection is read only after setVisible returns and only when OK was pressed;
		// otherwise nothing changes.
		if(ms.okPressed())
		{
			List<Map<String,Map<String,Object>>> lst = ms.getSelectedItems();
			
			List<String> labels = new ArrayList<String>();
			
			for(Map<String,Map<String,Object>> p : lst){
				Set<Map.Entry<String,Map<String,Object>>> e = p.entrySet();
				
				for(Map.Entry<String,Map<String,Object>> c : e){
					String value = c.getKey();
					
					// The type filter applies only when the item has md data with a type key, so
					// items without a type always pass it.
					Map<String,String> mdData = (Map<String,String>)c.getValue().get("md");
					
					// skip items of a type that is not allowed, or that are explicitly excluded
					if(	(_validTypes != null && mdData != null && mdData.containsKey("type") && !_validTypes.contains(mdData.get("type")))
							||	(_exclusionList != null && _exclusionList.contains(value))
						)
						continue;
					
					// New labels are appended to the widget but _values is not touched, so dirty
					// reports the change until commitJComponent runs.
					String label = (String)c.getValue().get("label");
					labels.add(label);
					_valueToLabel.put(value,label);
					_labelToValue.put(label,value);
				}
			}
			
			((MultiSelectorFromLargeList)getComponent()).addValues(labels);
		}
	}
	
	/**
	 * Any published message triggers a full repopulation.
	 */
	protected void handleMessagePublished(String messageType){
		this.populateMe();
	}
}
