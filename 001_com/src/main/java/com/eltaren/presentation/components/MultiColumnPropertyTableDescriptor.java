package com.eltaren.presentation.components;

import com.eltaren.admin.bean.MultiColumnPropertyTable;
import com.eltaren.admin.model.MultiColumnTableModel;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNMultiColumnPropertyTable;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A table of text rows that the user can add to, delete from and edit. "ColumnNames" gives the
 * headers; Get gives the rows as lists of strings, and Set receives them in the same shape.
 */
public class MultiColumnPropertyTableDescriptor extends SNComponent
{
	private List<String> _columnNames;
	/**
	 * The rows as text when last populated or committed; null until the first populate.
	 */
	private String _populatedValue;

	@SuppressWarnings("unchecked")
	public MultiColumnPropertyTableDescriptor(SNLayout layout, SNTab tab, SNContainer container, Map<String, Object> args)
	{
		super(layout, tab, container, args);
		_columnNames = (List<String>) args.get("ColumnNames");
	}

	@Override
	protected SNBean getSNBean() { return new SNMultiColumnPropertyTable(this); }

	@Override
	public void populateJComponent(boolean force)
	{
		setValue(getApiResult(0));
	}

	@Override
	protected boolean commitJComponent()
	{
		_populatedValue = getModel().getRowsAsString();
		return true;
	}

	@Override
	protected boolean dirty()
	{
		if (_populatedValue == null || getModel() == null) return false;
		return !_populatedValue.equals(getModel().getRowsAsString());
	}

	/**
	 * @return the rows, each a list of one string per column
	 */
	@Override
	public Object getValue()
	{
		return getModel() == null ? null : getModel().getData();
	}

	/**
	 * Shows the rows (copied, so edits do not change the given lists) and takes them as the
	 * baseline; null shows an empty table.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setValue(Object value)
	{
		List<List<String>> rows = new ArrayList<>();
		if (value != null)
		{
			for (List<String> row : (List<List<String>>) value)
				rows.add(new ArrayList<>(row));
		}
		((MultiColumnPropertyTable) getComponent()).setModel(new MultiColumnTableModel(rows, _columnNames));
		_populatedValue = getModel().getRowsAsString();
	}

	@Override
	public void clearContents()
	{
		if (getModel() != null)
			getModel().clearContents();
	}

	private MultiColumnTableModel getModel()
	{
		// The table holds a plain Swing model until the first setValue.
		Object model = ((MultiColumnPropertyTable) getComponent()).getTableProperties().getModel();
		return model instanceof MultiColumnTableModel ? (MultiColumnTableModel) model : null;
	}
}
