/*
 * Contract for table models that expose string key-value metadata for the table, each column and
 * each row.
 */
package com.eltaren.admin.model;

import java.util.Map;

public interface SNAbstractTableModel {
	
	public Map<String, String>  getTableMetadata();
	public Map<String, String>  getColumnMetadata(int colIndex);
	public Map<String, String>  getRowMetadata(int rowIndex);
}
