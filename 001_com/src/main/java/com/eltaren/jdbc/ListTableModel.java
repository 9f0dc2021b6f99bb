/*
 * Presents a list of rows as a read-only Swing TableModel in which element 0 holds the column
 * names and each later element is a data row. Row counts and indexes are shifted by one to skip
 * that header, and every column reports String as its class. addRow appends a row and sends an
 * INSERT event to the registered listeners.
 */
package com.eltaren.jdbc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * An implementation of javax.swing.table.TableModel that gets
 * data from a list
 * 
 *
 */
public class ListTableModel implements javax.swing.table.TableModel
{
	/**
	 * Element 0 is always the header row; data rows follow from index 1.
	 */
	private java.util.List<java.util.List<? extends Object>> _data;
	private java.util.ArrayList<javax.swing.event.TableModelListener> _observers =
		new java.util.ArrayList<javax.swing.event.TableModelListener>();

	
	/**
	 * Create a new ListTableModel backed by the given table data
	 */
	public ListTableModel(java.util.List<java.util.List<? extends Object>> data)
	{
		// The caller's list is used directly and must already hold a header row at index 0.
		_data = data;
	}

	public ListTableModel(String... names)
	{
		_data = new java.util.ArrayList<List<? extends Object>>();
		// Arrays.asList gives a fixed-size list view over the varargs array.
		java.util.List<String> namesLst = java.util.Arrays.asList(names);
		_data.add(namesLst);
	}
	
	public void addRow(Object... newRow)
	{
		List<Object> newRowLst = java.util.Arrays.asList(newRow);
		_data.add(newRowLst);
		// With a header and two data rows, appending makes the list size 4, so getRowCount is 3
		// and the new row's index is 2.
		int row = getRowCount() - 1;
		TableModelEvent event = new TableModelEvent(this, row, row,
			TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT);
		// Listeners are notified in reverse order of registration.
		for (int i = _observers.size() - 1; i >= 0; i--)
		{
			_observers.get(i).tableChanged(event);
		}
	}
	
	public void addTableModelListener(TableModelListener listener)
	{
		_observers.add(listener);
	}

	public Class<?> getColumnClass(int columnIndex)
	{
		return String.class;
	}

	public int getColumnCount()
	{
		// The column count comes from the header row, so an empty list throws here.
		return _data.get(0).size();
	}

	public String getColumnName(int columnIndex)
	{
		return _data.get(0).get(columnIndex).toString();
	}

	public int getRowCount()
	{
		return _data.size() - 1;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return _data.get(rowIndex + 1).get(columnIndex);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	public void removeTableModelListener(TableModelListener l)
	{
		_observers.remove(l);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}
}
