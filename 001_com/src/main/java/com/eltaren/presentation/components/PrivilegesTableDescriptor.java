/*
 * Table component for editing security privilege grants and denies. populateJComponent builds
 * column definitions from the "TableConfig" entries and a SecurityPrivilegeTableModel from the
 * Grants and Denies lists in the first API's result. _value holds the model's grants and denies as
 * taken after populate and after each commit, and dirty compares the live model against that copy.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.MultiColumnPropertyTableWithSelector;
import com.eltaren.admin.model.SecurityPrivilegeTableModel;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNMultiColumnPropertyTableWithSelector;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.listeners.celleditor.CellEditorListenerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivilegesTableDescriptor extends SNComponent
{
	/**
	 * Each entry describes one column through the keys name, labels, values and freetext.
	 */
	private List<Map<String, Object>> _tableConfig;
	/**
	 * Grants and denies as of the last populate or commit; while null, dirty reports false.
	 */
	private Map<String, String> _value;
	private String _selectorFillApi;

	public PrivilegesTableDescriptor(SNLayout layout, SNTab tab, SNContainer container, Map<String, Object> args )
	{
		super(layout, tab, container, args);
		_tableConfig = (List<Map<String, Object>>) args.get("TableConfig");
		_selectorFillApi = get(args, "SelectorFill");
	}
	
	@Override
	protected boolean commitJComponent()
	{
		_value = ((SecurityPrivilegeTableModel) ((MultiColumnPropertyTableWithSelector) getComponent()).getModel()).getGrantsDenies();
		return true;
	}
	
	@Override
	protected SNBean getSNBean() { return new SNMultiColumnPropertyTableWithSelector(this); }
	
	@Override
	public Object getValue()
	{
		if (((MultiColumnPropertyTableWithSelector) getComponent()).getModel() != null)
			return ((SecurityPrivilegeTableModel) ((MultiColumnPropertyTableWithSelector) getComponent()).getModel()).getGrantsDenies();
		else
			return null;
	}

	@Override
	public boolean validateInput() 
	{
		SecurityPrivilegeTableModel model = ((SecurityPrivilegeTableModel) ((MultiColumnPropertyTableWithSelector) getComponent()).getModel());
		// Incomplete rows are removed rather than failing validation, so this always returns true.
		if (model != null && ! model.areAllRowsComplete())
			model.removeIncompleteRows();
		return true; 
	}
		
	@Override
	protected boolean dirty()
	{
		if (_value == null) return false;
		else return ! _value.equals( ((SecurityPrivilegeTableModel) ((MultiColumnPropertyTableWithSelector) getComponent()).getModel()).getGrantsDenies());
	}
	
	@Override
	public void populateJComponent(boolean force)
	{
		Map<String, List<String>> displayValues = new HashMap<>();
		List<String> freeTextColumns = new ArrayList<>();

		List<String> columnNames = new ArrayList<>();
		List<List<String>> values = new ArrayList<>();
		List<List<String>> displays = new ArrayList<>();
		
		// Column order in the model follows the order of the config entries.
		for (Map<String, Object> configColumn : _tableConfig)
		{
			displayValues.put((String) configColumn.get("name"), (List<String>) configColumn.get("labels"));
			// freetext is read as a Long, and any non-zero value marks the column as free-text.
			if (((Long) configColumn.get("freetext")) != 0)
				freeTextColumns.add((String) configColumn.get("name"));
			columnNames.add((String) configColumn.get("name"));
			values.add((List<String>) configColumn.get("values"));
			displays.add((List<String>) configColumn.get("labels"));
		}
		
		Map<String, Object> grantsAndDenials = (Map<String, Object>) getApi(0).getResult();
		
		// The model is built for the layout's current noun with the column values and labels plus
		// the fetched grant and deny lists.
		SecurityPrivilegeTableModel model = new SecurityPrivilegeTableModel(getLayout().getCurrentNoun(), columnNames, values, displays, (List<String>) grantsAndDenials.get("Grants"), (List<String>) grantsAndDenials.get("Denies"));
		((MultiColumnPropertyTableWithSelector) getComponent()).setModel(model, displayValues, freeTextColumns, CellEditorListenerFactory.createSelectorCellEditorListener(this));
		// Taken right after loading, so a freshly populated table is not dirty.
		_value = ((SecurityPrivilegeTableModel) ((MultiColumnPropertyTableWithSelector) getComponent()).getModel()).getGrantsDenies();
	}

	public MultiColumnPropertyTableWithSelector getTable()
	{
		return (MultiColumnPropertyTableWithSelector) getComponent();
	}
	@Override
	public void clearContents()
	{
		// Guards against clearing before the component or its model exists.
		if (getComponent() != null && ((MultiColumnPropertyTableWithSelector) getComponent()).getModel() != null)
			((MultiColumnPropertyTableWithSelector) getComponent()).getModel().clearContents();
	}

	@Override
	public void setValue(Object o) {}
	
	public String getselectorFillApi(String column)
	{
		// The same API is returned whatever column is asked for.
		return _selectorFillApi;
	}
	public List<Object> getSelectorArgs(String column)
	{
		// The selector arguments are the current noun followed by the column name.
		List<Object> args = new ArrayList<>();
		args.add(getLayout().getCurrentNoun());
		args.add(column);
		return args;
	}
	
}
