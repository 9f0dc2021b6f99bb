/*
 * Adapts an SNTableModel into a TableModel with plain cell values. getValueAt returns only the
 * "value" entry of each cell map, and getMetaDataAt returns the full map. Every other call,
 * including listener registration and edits, goes straight to the wrapped model.
 */
package com.eltaren.admin.model;

import java.util.Map;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class SNTableReportModel implements TableModel {

	private static final long serialVersionUID = 2561056154322299525L;
	private SNTableModel _model;
	public SNTableReportModel(SNTableModel model) {
		_model = model;
	}

	public void addTableModelListener(TableModelListener l) {
		// The listener is registered on the wrapped model, so the events it gets carry the
		// SNTableModel as their source, not this adapter.
		_model.addTableModelListener(l);

	}

	public Class<?> getColumnClass(int columnIndex) {
		return _model.getColumnClass(columnIndex);
	}

	public int getColumnCount() {
		return _model.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return _model.getColumnName(columnIndex);
	}

	public int getRowCount() {
		return _model.getRowCount();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// While the wrapped model is in error, this map is its error map, so the value is "ERROR".
		Map<String, String> map = _model.getValueAt(rowIndex, columnIndex);
		if (map != null) {
			return map.get("value");
		}
		return null;

	}

	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return _model.isCellEditable(rowIndex, columnIndex);
	}

	public void removeTableModelListener(TableModelListener l) {
		_model.removeTableModelListener(l);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		_model.setValueAt(aValue, rowIndex, columnIndex);
  
	}


	public SNTableModel getSNTableModel() {
		return _model;
	}
	
	public Map<String, String> getMetaDataAt(int rowIndex, int columnIndex) {
		// Returns the whole cell map, including entries other than "value", for example the "fg"
		// entry of the error map.
		return _model.getValueAt(rowIndex, columnIndex);
	}


}
