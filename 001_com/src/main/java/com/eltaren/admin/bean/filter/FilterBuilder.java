package com.eltaren.admin.bean.filter;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.util.Utils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;

/**
 * Builds a filter from a stack of FilterRow conditions. A combo of saved filters with Save and
 * Delete buttons sits on top. Each row can add a row below itself and delete itself; the last row
 * left cannot be deleted. The filter is the list of the complete rows' values.
 */
public class FilterBuilder extends AAPanel
{
	private static final long	serialVersionUID	= -3162853337812461770L;

	private AAComboBox			_cbFilters			= new AAComboBox();
	private AAButton			_btnSave			= new AAButton(Utils.localizeCaption("[btn.save]"));
	private AAButton			_btnDelete			= new AAButton(Utils.localizeCaption("[btn.delete]"));
	private AAPanel				_pnlRows			= new AAPanel();
	private List<FilterRow>		_rows				= new ArrayList<FilterRow>();

	private Map<String, Map<String, Object>>	_fillData;
	private FilterRowValuesFactory				_factory;

	/**
	 * Creates a builder with no fields; setFields supplies them.
	 */
	public FilterBuilder()
	{
		setLayout(new BorderLayout());
		AAPanel pnlTop = new AAPanel(new FlowLayout(FlowLayout.LEFT));
		pnlTop.add(_cbFilters);
		pnlTop.add(_btnSave);
		pnlTop.add(_btnDelete);
		add(pnlTop, BorderLayout.NORTH);

		_pnlRows.setLayout(new BoxLayout(_pnlRows, BoxLayout.Y_AXIS));
		AAPanel pnlTopAligned = new AAPanel(new BorderLayout());
		pnlTopAligned.add(_pnlRows, BorderLayout.NORTH);
		add(new JScrollPane(pnlTopAligned), BorderLayout.CENTER);
	}

	/**
	 * Sets the fields a row can filter on and the factory of the value editors, and starts over
	 * with one empty row.
	 * 
	 * @param fillData Each field key mapped to {"Label": text, "Options": option key -> {"Label": text}}.
	 * @param factory Builds the value editor for a field and option.
	 */
	public void setFields(Map<String, Map<String, Object>> fillData, FilterRowValuesFactory factory)
	{
		_fillData = fillData;
		_factory = factory;
		_rows.clear();
		_pnlRows.removeAll();
		addRow(0);
	}

	/**
	 * Sets the names listed in the saved-filters combo.
	 */
	public void setFilterNames(List<String> names)
	{
		_cbFilters.removeAllItems();
		for (String name : names)
		{
			_cbFilters.addItem(name);
		}
	}

	/**
	 * Adds a listener to the saved-filters combo.
	 */
	public void addComboActionListener(ActionListener listener)
	{
		_cbFilters.addActionListener(listener);
	}

	/**
	 * Adds a listener to the Save button.
	 */
	public void addSaveButtonActionListener(ActionListener listener)
	{
		_btnSave.addActionListener(listener);
	}

	/**
	 * Adds a listener to the Delete button.
	 */
	public void addDeleteButtonActionListener(ActionListener listener)
	{
		_btnDelete.addActionListener(listener);
	}

	/**
	 * Inserts an empty row at the given position.
	 */
	public void addRow(int index)
	{
		FilterRow row = new FilterRow(this, _factory, _fillData, index);
		_rows.add(index, row);
		_pnlRows.add(row, index);
		rowsChanged();
	}

	/**
	 * Removes the given row, unless it is the only one.
	 */
	public void removeRow(FilterRow row)
	{
		if (_rows.size() > 1 && _rows.remove(row))
		{
			_pnlRows.remove(row);
			rowsChanged();
		}
	}

	/**
	 * Renumbers the rows, allows deleting only while more than one is left, and lays them out.
	 */
	private void rowsChanged()
	{
		for (int i = 0; i < _rows.size(); i++)
		{
			_rows.get(i).setIndex(i);
			_rows.get(i).setDeleteButtonEnabled(isEnabled() && _rows.size() > 1);
		}
		_pnlRows.revalidate();
		_pnlRows.repaint();
	}

	/**
	 * @return the filter: the value of each complete row, in row order.
	 */
	public List<Map<String, String>> getValue()
	{
		List<Map<String, String>> filter = new ArrayList<Map<String, String>>();
		for (FilterRow row : _rows)
		{
			Map<String, String> value = row.getValue();
			if (value != null)
			{
				filter.add(value);
			}
		}
		return filter;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		_cbFilters.setEnabled(enabled);
		_btnSave.setEnabled(enabled);
		_btnDelete.setEnabled(enabled);
		for (FilterRow row : _rows)
		{
			row.setEnabled(enabled);
		}
		rowsChanged();
	}
}
