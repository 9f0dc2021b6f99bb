package com.eltaren.admin.bean;

import java.util.List;
import java.util.Map;

/**
 * The per-table settings an SNTable reads and keeps: sort, column widths, column metadata and
 * filters. SNTableDataSource stores them on the server; SNTable falls back to a version that keeps
 * nothing.
 */
public interface SNTableSettings {

	/**
	 * Stores the sort column and order ("A" ascending or "D" descending).
	 */
	public void setSortParms(String colName, String order);

	/**
	 * Stores the column widths keyed by column name.
	 */
	public void setSNTableColumnWidths(Map<String, Long> colWidths);

	/**
	 * Stores the column metadata keyed by column name.
	 */
	public void setColMD(Map<String, List<String>> colMD);

	/**
	 * Stores the filters keyed by column name.
	 */
	public void setFilters(Map<String, String> filters);

	/**
	 * Drops every stored setting.
	 */
	public void resetToDefaults();

	/**
	 * @return the sort order, or an empty string if none is set.
	 */
	public String getSortOrder();

	/**
	 * @return the sort column, or an empty string if none is set.
	 */
	public String getSortColumn();

	/**
	 * @return the column widths keyed by column name, never null.
	 */
	public Map<String, Long> getSNTableColumnWidths();

	/**
	 * @return the column metadata keyed by column name, never null.
	 */
	public Map<String, List<String>> getColMD();

	/**
	 * @return the filters keyed by column name, never null.
	 */
	public Map<String, String> getFilters();
}
