/*
 * Contract for string key-value metadata describing a table, its columns and its rows.
 */
package com.eltaren.admin.model;

import java.util.Map;

public interface SNMetadata {

	public Map<String, String> getColumnMetadata(int col);

	public Map<String, String> getRowMetadata(int row);

	public Map<String, String> getTableMetadata();
}
