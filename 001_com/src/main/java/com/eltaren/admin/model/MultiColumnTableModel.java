/*
 * A string-grid table model built from the caller's row lists or from column names alone. populate
 * does nothing, so rows come only from the constructor or from the inherited add and remove
 * methods.
 */
package com.eltaren.admin.model;

import java.util.List;

public class MultiColumnTableModel extends SNBasicTableModel {


	public MultiColumnTableModel(List<List<String>> data, List<String> columnnames) {
		_columnNames = columnnames;
		_data = data;
	}
	public MultiColumnTableModel(List<String> columnnames) {
		super();
		_columnNames = columnnames;
	}
	
	/**
	 * Joins each row's list text with no separator, e.g. "[a, b][c, d]".
	 */
	public String getRowsAsString(){
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _data.size(); i++) {
			sb.append(_data.get(i).toString());
		}
		return sb.toString();
	}
	
	public List<List<String>> getData() {
		return _data;
	}
	@Override
	public void populate() {
		
	}
}
