/*
 * Wraps an SNTableDataSource as a Swing TableModel whose cells are string maps. Nearly every query
 * is forwarded to the datasource, and a default value (null, 0 or an empty list) is returned when
 * there is none, for example after dispose. An exception from the datasource during clearing, cell
 * or row-metadata reads, or a handle change is passed to SafeSwing and switches the model into an
 * error state. From then on cells show a fixed error map and SN listeners get fatal(). Changes
 * reach two listener lists: Swing listeners get a whole-table TableModelEvent and SN listeners get
 * dataChanged().
 */
package com.eltaren.admin.model;

import com.eltaren.admin.datasource.SNTableDataSource;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.listeners.tablemodel.SNTableModelListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class SNTableModel implements TableModel, SNMetadata, SNAbstractTableModel {

	private SNTableDataSource _datasource;
	/**
	 * Swing listeners, kept free of duplicates by addTableModelListener; raiseDataChanged notifies
	 * them before the SN listeners.
	 */
	protected ArrayList<TableModelListener>_observers = new ArrayList<TableModelListener>();
	/**
	 * SN listeners receive dataChanged() from raiseDataChanged and fatal() from informFatalError;
	 * duplicates are not filtered.
	 */
	protected  List<SNTableModelListener>_SNObservers = new ArrayList<SNTableModelListener>();
	private String _id;
	private boolean _editable;
	/**
	 * Set to true by the first exception caught in clearContents, getValueAt, getRowMetadata or
	 * setHandle; nothing here sets it back to false, so the error state lasts for the model's
	 * lifetime.
	 */
	private boolean _errorState;
	/**
	 * Returned for every cell while in error or without a datasource: "value" maps to "ERROR" and
	 * "fg" to "RED". The same map instance is handed to all callers.
	 */
	private Map<String,String> _errorCellValue;
	/**
	 * False from the start of setHandle until it finishes normally; if setHandle throws, it stays
	 * false.
	 */
	private boolean _stable;
	
	/**
	 * Leaves every field at its default: no datasource, no error cell map, no id, not stable.
	 */
	protected SNTableModel() {
	}
	
	public SNTableModel(String id, SNTableDataSource datasource) {
		setId(id);
		_datasource = datasource;
		_editable = false;
		_errorCellValue = new HashMap<String, String>();
		_errorCellValue.put("value", "ERROR");
		_errorCellValue.put("fg", "RED");
		_stable = true;
	}
	
	public List<Map<String,Object>> getExportFlavours() {
		if (_datasource != null) {
			return _datasource.getExportFlavors();
		}
		return null;
	}

	public void clearContents() {
		// ask the datasource to clear the contents.
		try {
			if (_datasource != null) {
				_datasource.clearContents();
			}
		} catch(Exception e) {
			new SafeSwing().handleException(e);
			// The flag is set before the SN listeners are told, so a listener that calls
			// isInErrorState from fatal() already sees true.
			_errorState = true;
			informFatalError();
		}
	}
	
	public void raiseDataChanged(){
		TableModelEvent event;
		// An event built from the source alone marks every row and the structure as changed, so a
		// JTable redraws the whole table.
		event = new TableModelEvent(this);
		for (TableModelListener i : _observers ){
			i.tableChanged(event);
		}
		for (SNTableModelListener i : _SNObservers) {
			i.dataChanged();
		}
	}

	public List<String> getAllColumnNames() {
		if (_datasource!= null) {
			return _datasource.getAllColNames();
		}
		return null;
	}


	public String getWatermark() {
		if (_datasource!= null) {
			return _datasource.getWatermark();
		}
		return null;
	}

	public List<String> getDisplayedColumnNames() {
		// Returns a fresh copy, so callers may change it without touching the datasource's list;
		// it is empty, not null, without a datasource.
		List<String> result = new ArrayList<String>();
		if (_datasource!= null) {
			result.addAll(_datasource.getDisplayedColNames());
			return result;
		}
		return result;
	}

	public int getRowCount() {
		if (_datasource != null ) {
			return _datasource.getRowCount();
		}
		return 0;
	}

	public int getColumnCount() {
		if (_datasource != null ){
			return _datasource.getcolumnCount();
		}
		return 0;
	}

	public String getColumnName(int column) {
		if (_datasource != null) {
			return _datasource.getColumnName(column);
		}
		return null;
	}
	
	public String getColumnLabel(int column) {
		if (_datasource != null) {
			// Maps the raw column name through the datasource's dictionary; a name missing from it
			// gives null.
			return getDisplayLabelFromName(_datasource.getColumnName(column));
		}
		return null;
	}

	public Class<?> getColumnClass(int columnIndex) {
		// Always String, although getValueAt returns a map; renderers have to deal with the map
		// themselves.
		return String.class;
	}
	
	public String getDisplayLabelFromName(String name) {
		if (_datasource != null) {
			return _datasource.getNameToDisplayLabelDict().get(name);
		}
		return null;
	}
	
	
	public String getNameFromDisplayLabel(String displayName) {
		if (_datasource != null) {
			return _datasource.getDisplayLabelToNameDict().get(displayName);
		}
		return null;
	}

	
	public List<String> getAllColumnDisplayLabels() {
		List<String> columnLabels = new ArrayList<String>();
		// Labels come in the same order as the names, and a name with no dictionary entry adds a
		// null label.
		for (String i : getAllColumnNames()) {
			columnLabels.add(getDisplayLabelFromName(i));
		}
		return columnLabels;
	}

	public List<String> getDisplayedColumnDisplayLabels() {
		List<String> columnLabels = new ArrayList<String>();
		for (String i : getDisplayedColumnNames()) {
			columnLabels.add(getDisplayLabelFromName(i));
		}
		return columnLabels;
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// One flag for the whole table; the row and column indexes are ignored.
		return _editable;
	}

	public void setEditable(boolean editable) {
		_editable = editable;
	}

	public boolean isEditable() {
		return _editable;
	}

	
	public Map<String,String> getValueAt(int rowIndex, int columnIndex) {
		// Once in error, the datasource is not asked again and every cell reads as the error map.
		if (_errorState) {
			return _errorCellValue;
		}
		try {
			if (_datasource != null ) {
				return _datasource.getValueAt(rowIndex, columnIndex);
			}
			// Without a datasource the cell also shows the error map, but the model does not enter
			// the error state.
			return _errorCellValue;
		} catch(Exception e) {
			_errorState = true;
			new SafeSwing().handleException(e);
			informFatalError();
			return _errorCellValue;
		}
	}
	
	// override to allow editing
	public void setValueAt(Object value, int rowIndex, int columnIndex){
		
	}


	public void addTableModelListener(TableModelListener l) {
		// Adding the same listener twice has no effect here, unlike addSNTableModelListener.
		if (!_observers.contains(l)){
			_observers.add(l);
		}
	}


	public void removeTableModelListener(TableModelListener l) {
		if (_observers.contains(l)){
			_observers.remove(l);
		}
	}

	public void addSNTableModelListener(SNTableModelListener listener) {
		// No duplicate check, so a listener added twice is called twice for each event.
		_SNObservers.add(listener);
	}

	
	public void removeSNTableModelListener(SNTableModelListener listener) {
		_SNObservers.remove(listener);
	}


	private void informFatalError() {
		for (SNTableModelListener listener : _SNObservers) {
			listener.fatal();
		}
	}

	public Map<String,String> getColumnSum(int column){
		if (_datasource != null) {
			return _datasource.getColSum(column);
		}
		return null;
	}

	
	public boolean hasColSums() {
		if (_datasource != null) {
			return _datasource.hasColSums();
		} 
		return false;
	}

	
	public SNTableDataSource getDataSource(){
		return _datasource;
	}
	
	public ColumnDataType getColumnType(String name){
		if (_datasource != null) {
			return _datasource.getColumnType(name);
		}
		return null;
	}

	
	public ColumnDataType getColumnType(int column) {
		if (_datasource != null) {
			// Resolves the index to a column name first, then asks the datasource for the type by
			// name.
			return _datasource.getColumnType(getColumnName(column));
		}
		return null;
	}

	
	public String getId() {
		return _id;
	}

	
	public void setId(String id) {
		_id = id;
	}

	public Map<String, String> getColumnMetadata(int index) {
		if (_datasource != null) {
			return _datasource.getColumnMetadata(index);
		}
		return null;
	}

	public Map<String, String> getRowMetadata(int index) {
		// After an error this gives a fresh empty map, while a missing datasource gives null, so
		// callers must handle both.
		if (_errorState) {
			return new HashMap<String, String>();
		}
		try {
			
			if (_datasource != null) {
				return _datasource.getRowMetadata(index);
			}
			return null;
		} catch (Exception e) {
			new SafeSwing().handleException(e);
			_errorState = true;
			informFatalError();
			return new HashMap<String, String>();

		}
	}

	public Map<String, String> getTableMetadata() {
		if (_datasource != null) {
			return _datasource.getTableMetadata();
		}
		return null;
	}

	public Integer[] getRowIndexes() {
		if (_datasource != null) {
			return _datasource.getRowIndexes();
		}
		return null;
	}

	public void dispose() {
		// Disposes first, then deregisters, then drops the reference; afterwards every query
		// returns its default and a second dispose does nothing.
		if (_datasource != null ) {
			_datasource.dispose();
			_datasource.deregister();
			_datasource = null;
		}
	}

	public List<String> getColumnAsList(int column) {
		if (_datasource != null) {
			return _datasource.getColumnAsList(column);
		}
		return null;
	}

	public void setHandle(String handle) {
		try {
			// mark this table as unstable
			setStable(false);
			
			// pass the new handle to the datasource
			if (_datasource != null) {
				// The model is already unstable here and is still unstable while raiseDataChanged
				// runs, so listeners that react to the change see isStable() as false.
				_datasource.setHandle(handle);
			}

			// Raise the data changed event.
			raiseDataChanged();
			
			// recover it 
			setStable(true);
		} catch(Exception e) {
			// On failure setStable(true) is skipped, so the model stays unstable as well as going
			// into the error state.
			new SafeSwing().handleException(e);
			_errorState = true;
			informFatalError();
		}
	}

	public boolean isInErrorState() {
		return _errorState;
	}
	public String getStatusMessage() {
		if (_datasource != null ) {
			return _datasource.getStatusMessage();
		}
		return null;
	}

	public String getFilterError(String filterText) {
		if (_datasource != null) {
			return _datasource.getFilterError(filterText);
		}
		return null;
	}

	public void setStable(boolean stable) {
		_stable = stable;
	}

	public boolean isStable() {
		return _stable;
	}

}
