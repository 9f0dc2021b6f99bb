/*
 * A fixed, read-only table model over lists passed in at construction, where each cell is a map of
 * strings rather than plain text. The same column-name list serves as both all columns and
 * displayed columns, the row count comes from the outer data list, and a cell is found by row and
 * then column. Type, sums and metadata are constant: every column reports TEXT, and each sum or
 * metadata call returns a new empty map.
 */
package com.eltaren.admin.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContrivedSNTableModel extends SNTableModel {

    private List<String> _columnNames;
    private List<List<Map<String, String>>> _data;
    private String _id;

    public ContrivedSNTableModel(String id, List<String> columnNames, List<List<Map<String, String>>> data) {
	_columnNames = columnNames;
	_data = data;
	_id = id;
    }

    @Override
    public List<String> getAllColumnNames() {
	return _columnNames;
    }

    @Override
    public int getColumnCount() {
	return _columnNames.size();
    }

    @Override
    public String getColumnName(int column) {
	return _columnNames.get(column);
    }

    @Override
    public List<String> getDisplayedColumnNames() {
	return _columnNames;
    }

    @Override
    public String getId() {
	return _id;
    }

    @Override
    public int getRowCount() {
	return _data.size();
    }

    @Override
    public Map<String, String> getValueAt(int rowIndex, int colIndex) {
	// The column index selects within that row's own list, so each row needs at least as many
	// entries as there are column names or the lookup throws.
	return _data.get(rowIndex).get(colIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
	return false;
    }

    @Override
    public boolean isEditable() {
	return false;
    }

    @Override
    public ColumnDataType getColumnType(String columnName) {
	return new ColumnDataType("TEXT");
    }

    @Override
    public Map<String, String> getColumnSum(int columnIndex) {
	return new HashMap<String, String>();
    }

    @Override
    public Map<String, String> getColumnMetadata(int colIndex) {
	return new HashMap<String, String>();
    }

    @Override
    public Map<String, String> getRowMetadata(int rowIndex) {
	return new HashMap<String, String>();
    }

    @Override
    public Map<String, String> getTableMetadata() {
	return new HashMap<String, String>();
    }
}
