/*
 * Base for table models that are built over an SNTableModel. Column count, names and classes, as
 * well as column, row and table metadata, are read from the wrapped model. Row count and cell
 * values are left to subclasses. Listeners are kept in a separate list of its own and are notified
 * only through raiseDataChanged.
 */
package com.eltaren.admin.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public abstract class SNTableModelWrapper extends AbstractTableModel implements TableModel, SNMetadata {
	
	private SNTableModel _model;
	/**
	 * Separate from AbstractTableModel's own listener list: listeners added here are not reached
	 * by the inherited fireTable* methods, only by raiseDataChanged.
	 */
	private List<TableModelListener> _observers; 

	public SNTableModelWrapper(SNTableModel model) {
		_model = model;
		_observers= new ArrayList<TableModelListener>();
	}

	public int getColumnCount() {
		return _model.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return _model.getColumnName(columnIndex);
	}

	public Class<?> getColumnClass(int columnIndex) {
		return _model.getColumnClass(columnIndex);
	}

	/**
	 * Edits are ignored.
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex){

	}

	public void addTableModelListener(TableModelListener l) {
		if (!_observers.contains(l)){
			_observers.add(l);
		}
	}


	public void removeTableModelListener(TableModelListener l) {
		if (_observers.contains(l)){
			_observers.remove(l);
		}
	}


	public SNTableModel getRealModel() {
		return _model;
	}
	
	protected void raiseDataChanged(){
		TableModelEvent event;
		// The event names this wrapper as its source, not the wrapped model, and covers the whole
		// table.
		event = new TableModelEvent(this);
		for (TableModelListener i : _observers ){
			i.tableChanged(event);
		}
	}

	public Map<String, String> getColumnMetadata(int index) {
		return _model.getColumnMetadata(index);
	}

	public Map<String, String> getRowMetadata(int index) {
		return _model.getRowMetadata(index);
	}

	public Map<String, String> getTableMetadata() {
		return _model.getTableMetadata();
	}
	

}
