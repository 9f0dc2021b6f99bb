/*
 * A Swing TableModel over a list of string rows, with its own list of listeners. Adding, removing
 * and clearing rows go through raiseDataChanged, which marks the model dirty and sends every
 * listener a whole-table change event; cell edits through setValueAt do neither. Subclasses must
 * set the column names before rows are added or columns counted, and must supply populate.
 */
package com.eltaren.admin.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public abstract class SNBasicTableModel implements TableModel{

	protected List<List<String>> _data = new ArrayList<List<String>>();
	protected List<String> _columnNames ;
	protected List<TableModelListener> _listeners = new ArrayList<TableModelListener>();
	protected boolean _dirty;

	protected SNBasicTableModel(){
	
	}
	public abstract void populate();
	

	public void addEmptyRow() {
		List<String> emptyrow = new ArrayList<String>();
		// One empty string per column makes a new row as wide as the column list.
		for (int i = 0; i < _columnNames.size(); i++) {
			emptyrow.add("");

		}
		_data.add(emptyrow);
		raiseDataChanged();
	}
	public void removeRow(int row) {
		_data.remove(row);
		raiseDataChanged();
	}
	
	public void raiseDataChanged(){
		_dirty = true;
		for (TableModelListener listener : _listeners) {
		    listener.tableChanged(new TableModelEvent(this));
		}
	}

	public boolean isDirty(){
	    return _dirty;
	}

	public int getRowCount() {
	    return _data.size();
	}

	public int getColumnCount() {
	    return _columnNames.size();
	}

	public String getColumnName(int columnIndex) {
	    return _columnNames.get(columnIndex);
	}

	public Class<?> getColumnClass(int column) {
	    // The class is read from the first row's cell, which is String for rows held here; an
	    // empty model, or an empty first row, also gives String.
	    if (_data.isEmpty() || _data.get(0).isEmpty()) {
		return String.class;
	    } else {
		return _data.get(0).get(column).getClass();
	    }
	}
	public boolean isCellEditable(int rowindex , int columnindex) {
	    return true;
	}

	public Object getValueAt(int row, int col) {
	    return _data.get(row).get(col);
	}

	public void setValueAt(Object value, int row, int col) {
	    // Stores the value's text, so a null value throws.
	    _data.get(row).set(col, value.toString());
	}

	public void addTableModelListener(TableModelListener l) {
	    _listeners.add(l);
	}

	public void removeTableModelListener(TableModelListener l) {
	    _listeners.remove(l);
	}
	
	public void setDirty(boolean dirty){
		_dirty = dirty;
	}
	
	public void clearContents() {
		_data.clear();
		raiseDataChanged();
	}

}
