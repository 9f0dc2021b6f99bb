/*
 * Parses a server table response into column names, types and display labels, row counts, column
 * sums, data rows with per-row, per-column and table metadata, and export settings. The response
 * is a list of sections, each made of rows of cells. Section 0 holds name/value info, including a
 * 'tables' string whose semicolon-separated names give the order of the other sections. The
 * parsing constructor reads the info first, then maps section names to indices, then reads each
 * section present. The no-argument constructor only creates empty containers, and the getters
 * return the stored objects themselves.
 */
package com.eltaren.sdk.adt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

@SuppressWarnings("unchecked")
public class TableResultSet {

	/**
	 * Section 0 is the info section and the rest are found through the 'tables' list; the
	 * constructor's header-row removal edits these nested lists in place.
	 */
	private java.util.List<java.util.List<java.util.List<Object>>> _data;

	/**
	 * _columnMetadata, _rowMetadata and _tableMetadata are the metadata for each
	 * cell, row, column as collected by the server including things like the
	 * text formatting and links.
	 *
	 */
	private Map<String, String> _tableMetadata = new java.util.HashMap<>();
	private List<Map<String, String>> _columnMetadata = new ArrayList<>();
	private List<Map<String, String>> _rowMetadata = new ArrayList<>();

	private String _statusMessage;
	private String _watermark;
	private List<Object> _exportHeader;
	private List<Object> _exportFooter;

	/**
	 * The count of entire rows matching the query. So count_filtered is if filters
	 * are applied. If filtering did not reduce the size of the result set
	 * count_filtered is absent and count is the same as this totalRowCount.
	 */
	private int _totalRowCount;

	/**
	 * The short-cut access to the data. Each row contains a list of "cells" under
	 * each column(according to colNamesDisplayed).
	 */
	private List<java.util.List<Object>> _results;
	/**
	 * Taken from row 0 of the results section, or from the complete names when that section has no
	 * rows.
	 */
	private List<String> _colNamesDisplayed;
	private List<String> _colNamesComplete; // The real names of the columns, never changed.
	private Map<String, String> _nameToDisplayLabel = new java.util.HashMap<>();
	private Map<String, String> _displayLabelToName = new java.util.HashMap<>();
	private List<String> _colTypesComplete; // Each real columns has a type.

	private int _currentRowCount; // Number of rows in cols_displayed
	/**
	 * Width of the displayed data; a cell at this position in a data row or the header row holds
	 * metadata, not data.
	 */
	private int _colCountDisplayed;

	private List<String> _colNamesSummed; // Names of columns which have been sum(ed).
	private List<Object> _colSums; // Sums or filtered sums of columns.
	private List<String> _colFilteredSums;

	/**
	 * Each entry is a map; plain string flavors are wrapped as a map with the key 'flavor'.
	 */
	private List<Map<String, Object>> _exportFlavors;

	/**
	 * The errors associated with individual filters. Name is a lower case column
	 * label.
	 */
	private Map<String, String> _filterErrors;
	@SuppressWarnings("FieldCanBeLocal")
	private Map<String, Object> _settings;

	/**
	 * Settings, watermark and status message stay null and the total row count stays 0.
	 */
	public TableResultSet() {
		_data = new ArrayList<>();
		_colNamesComplete = new ArrayList<>();
		_colNamesDisplayed = new ArrayList<>();
		_colTypesComplete = new ArrayList<>();
		_colNamesSummed = new ArrayList<>();
		_colFilteredSums = new ArrayList<>();
		_colSums = new ArrayList<>();
		_results = new ArrayList<>();
		_exportHeader = new ArrayList<>();
		_exportFooter = new ArrayList<>();
		_nameToDisplayLabel = new java.util.HashMap<>();
		_displayLabelToName = new java.util.HashMap<>();
		_exportFlavors = new ArrayList<>();
		_filterErrors = new java.util.HashMap<>();
	}

	/**
	 * Expects data.get(0) to be the info section and a 'tables' info entry naming a 'results'
	 * section.
	 */
	@SuppressWarnings("rawtypes")
	public TableResultSet(java.util.List<java.util.List<java.util.List<Object>>> data) {
		this._data = data;

		this._exportFlavors = new ArrayList<>();
		this._filterErrors = new java.util.HashMap<>();

		this._settings = new java.util.HashMap<>();
		String tablesStr = null;
		java.util.List<java.util.List<Object>> resultSetInfos = data.get(0);

		// Analyze the RESULT_SET_INFO part of the data structure.
		if (resultSetInfos.size() > 2) {
			// Info entries 0 and 1 are skipped; each later entry is a name/value pair, and names
			// not listed below are ignored.
			for (int i = 2; i < resultSetInfos.size(); i++) {
				java.util.List<Object> resultSetInfo = resultSetInfos.get(i);
				if (resultSetInfos.size() > 1) {
					// Info name/value info pair
					String name = resultSetInfo.get(0) + "";
					Object value = resultSetInfo.get(1);
					if (name.equals("watermark")) {
						_watermark = (String) value;
					} else if (name.equals("statusmessage")) {
						_statusMessage = (String) value;
					} else if (name.equals("exportFlavors")) {
						// A string flavor becomes a map with the single key 'flavor'; any other
						// element is added as the map it is taken to be.
						for (Object flavor : (List) value) {
							if (flavor instanceof String) {
								Map<String, Object> exportFlavor = new java.util.HashMap<>();
								exportFlavor.put("flavor", flavor.toString());
								_exportFlavors.add(exportFlavor);
							} else {
								_exportFlavors.add((Map) flavor);
							}
						}
					} else if (name.startsWith("filterError_")) {
						// The prefix is dropped and the rest lower-cased, so 'filterError_Amount'
						// is stored under 'amount'.
						this._filterErrors.put(name.substring("filterError_".length()).toLowerCase(),
								(String) value);
					} else if (name.equals("settings")) {
						_settings = (Map) value;
					} else if (name.equals("tables")) {
						tablesStr = (String) value;
					}
				}
			}
		}
		// Each recognized name takes the next section index, starting at 1 because section 0 is
		// the info, and unknown names take none; 'columns;results;count' gives columns 1, results
		// 2 and count 3.
		StringTokenizer st = new StringTokenizer(tablesStr, ";");
		int itemIndex = 0;
		int colsIndex = -1;
		boolean hasColsInfo = false;
		int resultsIndex = -1;
		int countIndex = -1;
		boolean hasCountInfo = false;
		int countFilteredIndex = -1;
		boolean hasCountFilteredInfo = false;
		int sumIndex = -1;
		boolean hasSumInfo = false;
		int sumFilteredIndex = -1;
		boolean hasSumFilteredInfo = false;
		int exportHeaderIndex = -1;
		boolean hasExportHeaderInfo = false;
		int exportFooterIndex = -1;
		boolean hasExportFooterInfo = false;
		// Set by either filtered section; once set, the count and the sums come only from the
		// filtered sections.
		boolean hasFilteredInfo = false;
		while (st.hasMoreElements()) {
			String name = (String) st.nextElement();
			if (name.equals("columns")) {
				hasColsInfo = true;
				itemIndex++;
				colsIndex = itemIndex;
			} else if (name.equals("results")) {
				itemIndex++;
				resultsIndex = itemIndex;
			} else if (name.equals("count")) {
				hasCountInfo = true;
				itemIndex++;
				countIndex = itemIndex;
			} else if (name.equals("count_filtered")) {
				hasCountFilteredInfo = true;
				hasFilteredInfo = true;
				itemIndex++;
				countFilteredIndex = itemIndex;
			} else if (name.equals("sum")) {
				hasSumInfo = true;
				itemIndex++;
				sumIndex = itemIndex;
			} else if (name.equals("sum_filtered")) {
				hasSumFilteredInfo = true;
				hasFilteredInfo = true;
				itemIndex++;
				sumFilteredIndex = itemIndex;
			} else if (name.equals("export_header")) {
				itemIndex++;
				exportHeaderIndex = itemIndex;
				hasExportHeaderInfo = true;
			} else if (name.equals("export_footer")) {
				itemIndex++;
				exportFooterIndex = itemIndex;
				hasExportFooterInfo = true;
			}
		}

		this._nameToDisplayLabel = new java.util.HashMap<>();
		this._displayLabelToName = new java.util.HashMap<>();
		if (hasColsInfo) {
			// The columns section has names in row 0 and types in row 1.
			_colNamesComplete = convertObject2String1Layer(_data.get(colsIndex).get(0));
			_colTypesComplete = convertObject2String1Layer(_data.get(colsIndex).get(1));
			// A third entry, if present, carries the display labels.
			if (_data.get(colsIndex).size() > 2) { // name, type and localized label info
				java.util.List localizedNames = convertObject2String1Layer(_data.get(colsIndex).get(2));
				// Labels pair with names by position; when two names share a label, the later name
				// wins in the reverse map.
				for (int i = 0; i < _colNamesComplete.size(); i++) {

					this._nameToDisplayLabel.put(this._colNamesComplete.get(i), (String) localizedNames.get(i));
					this._displayLabelToName.put((String) localizedNames.get(i), this._colNamesComplete.get(i));
				}
			} else{ // No separate display labels: use the real names as labels
				for (int i = 0; i < _colNamesComplete.size(); i++) {
					this._nameToDisplayLabel.put(this._colNamesComplete.get(i), this._colNamesComplete.get(i));
					this._displayLabelToName.put(this._colNamesComplete.get(i), this._colNamesComplete.get(i));
				}
			}
		} else {
			_colNamesComplete = new ArrayList<>();
			_colTypesComplete = new ArrayList<>();
		}
		if (hasSumInfo) {
			// Summed column names always come from the unfiltered sum section, even when the sums
			// are taken from sum_filtered.
			_colNamesSummed = convertObject2String1Layer(_data.get(sumIndex).get(0));
		} else {
			_colNamesSummed = new ArrayList<>();
		}

		// If sum_filtered is present but count_filtered is not, the total row count is 0 rather
		// than the unfiltered count.
		if (hasFilteredInfo) {
			if (hasCountFilteredInfo) {
				// The count is the first cell of row 2 of its section, a string parsed with
				// Integer.parseInt.
				_totalRowCount = Integer.parseInt((String) _data.get(countFilteredIndex).get(2).get(0));
			} else {
				_totalRowCount = 0;
			}
			if (hasSumFilteredInfo) {
				// Row 2 of the sum section holds the sums, kept by reference.
				_colSums = _data.get(sumFilteredIndex).get(2);
			} else {
				_colSums = new ArrayList<>();
			}
		} else {
			if (hasCountInfo) {
				this._totalRowCount = Integer.parseInt((String) _data.get(countIndex).get(2).get(0));
			} else {
				this._totalRowCount = 0;
			}
			if (hasSumInfo) {
				_colSums = _data.get(sumIndex).get(2);
			} else {
				_colSums = new ArrayList<>();
			}
		}
		// Rows 0 and 1 of the results section are headers, so a section of 5 rows holds 3 data
		// rows.
		if (_data.get(resultsIndex).size() > 0) {
			_colCountDisplayed = _data.get(resultsIndex).get(0).size();
			_colNamesDisplayed = convertObject2String1Layer(_data.get(resultsIndex).get(0));
			this._currentRowCount = _data.get(resultsIndex).size() - 2; // skip the two header rows
			if (this._currentRowCount > 0) {
				// Metadata is read only when there is at least one data row; a section with just
				// the two headers keeps them and leaves the metadata lists empty.
				_results = obtainMetadataAndRemoveHeaderDetailFromResults(_data.get(resultsIndex));
			} else {
				this._results = new ArrayList<>();
			}
		} else {
			// In case of empty result set, the complete names should be the same as the display names
			if (this._colNamesDisplayed == null || this._colNamesDisplayed.isEmpty()) {
				this._colNamesDisplayed = this._colNamesComplete;
			}
			_colCountDisplayed = this._colNamesDisplayed.size();
			this._currentRowCount = 0;
			this._results = new ArrayList<>();
		}

		if (hasExportHeaderInfo) {
			// Only the first row of the export header section is used.
			_exportHeader = _data.get(exportHeaderIndex).get(0);
		}

		if (hasExportFooterInfo) {
			_exportFooter = _data.get(exportFooterIndex).get(0);
		}
	}

	/**
	 * Get filter error for a column.
	 *
	 * @param colName
	 *            Internal name of column.
	 * @return Filter error message for the column. Null if column name not found.
	 */
	public String getFilterError(String colName) {
		// Keys were lower-cased when stored, so this lookup ignores case.
		return _filterErrors.get(colName.toLowerCase());
	}

	/**
	 * Reads metadata from header row 1 and from any cell past the displayed columns of each data
	 * row. It then removes the two header rows from the given list itself and returns that same
	 * list.
	 */
	@SuppressWarnings("rawtypes")
	private java.util.List<java.util.List<java.lang.Object>> obtainMetadataAndRemoveHeaderDetailFromResults(
			List<List<Object>> results) {
		// A header row longer than the displayed column count carries the table metadata map as
		// its last element.
		if (results.get(1).size() > _colCountDisplayed) {
			this._tableMetadata = (Map<String, String>) results.get(1).get(results.get(1).size() - 1);
		} else {
			this._tableMetadata = new java.util.HashMap<>();
		}

		this._columnMetadata = new ArrayList<>();
		// Every element of row 1 gets an entry, an empty map when it is not a map, so with table
		// metadata present this list is one longer than the displayed columns.
		for (Object resultColObj : results.get(1)) {
			Map<String, String> colMetadata = null;
			if (resultColObj instanceof Map) {
				colMetadata = (Map<String, String>) resultColObj;
			} else {
				colMetadata = new java.util.HashMap<>();
			}
			this._columnMetadata.add(colMetadata);
		}
		results.remove(0); // Remove the two "information rows" - names and types
		results.remove(0);
		this._rowMetadata = new ArrayList<>();
		// Data rows keep their metadata cell; the returned rows are not trimmed to the displayed
		// width.
		for (java.util.List<java.lang.Object> row : results) {
			Map<String, String> rowMetadata = null;
			if (row.size() > this._colCountDisplayed) {
				rowMetadata = (Map<String, String>) row.get(this._colCountDisplayed);
			} else {
				// Without a metadata cell, the key is the row's first cell, or that cell's 'value'
				// entry when it is a map; for ['A7', 5] the key is 'A7'.
				rowMetadata = new java.util.HashMap<>();
				Object cell = row.get(0);
				if (cell instanceof Map) {
					((Map) rowMetadata).put("key", ((Map) cell).get("value"));
				} else {
					rowMetadata.put("key", (String) cell);
				}
			}
			this._rowMetadata.add(rowMetadata);
		}
		return results;
	}

	public java.util.List<java.util.List<java.lang.Object>> getResults() {
		return this._results;
	}

	public java.util.List<java.util.List<java.util.List<Object>>> getData() {
		return this._data;
	}

	public String getWatermark() {
		return this._watermark;
	}

	@SuppressWarnings("rawtypes")
	private static java.util.List<String> convertObject2String1Layer(java.util.List<Object> obj) {
		java.util.List<String> str = new ArrayList<>();
		// The cast is unchecked, so a non-String element fails with ClassCastException here,
		// during iteration.
		for (String s : (java.util.List<String>) (java.util.List) obj) {
			str.add(s);
		}
		return str;
	}

	public int getTotalRowCount() {
		return _totalRowCount;
	}

	public Map<String, Object> getSettings() {
		return _settings;
	}

	public int getCurrentRowCount() {
		return _currentRowCount;
	}

	public int getColCountDisplayed() {
		return _colCountDisplayed;
	}

	public List<String> getColNamesDisplayed() {
		return _colNamesDisplayed;
	}

	public List<String> getColNamesComplete() {
		return _colNamesComplete;
	}

	public Map<String, String> getNameToDisplayLabelDict() {
		return _nameToDisplayLabel;
	}

	public Map<String, String> getDisplayLabelToNameDict() {
		return _displayLabelToName;
	}

	public List<String> getColTypesComplete() {
		return _colTypesComplete;
	}

	public List<String> getColNamesSummed() {
		return _colNamesSummed;
	}

	public List<Object> getColSums() {
		return _colSums;
	}

	public List<String> getColFilteredSums() {
		return _colFilteredSums;
	}

	public Map<String, String> getColumnMetadata(int index) {
		// An empty map comes back only when there is no column metadata at all; otherwise an
		// out-of-range index throws IndexOutOfBoundsException.
		if (_columnMetadata.size() > 0) {
			return _columnMetadata.get(index);
		}
		return new java.util.HashMap<>();
	}

	public Map<String, String> getRowMetadata(int index) {
		// Same rule as column metadata: an empty map only when no row metadata exists.
		if (this._rowMetadata.size() > 0) {
			return _rowMetadata.get(index);
		}
		return new java.util.HashMap<>();
	}

	public Map<String, String> getTableMetadata() {
		return _tableMetadata;
	}

	public List<Object> getExportHeader() {
		return _exportHeader;
	}

	public List<Object> getExportFooter() {
		return _exportFooter;
	}

	public String getStatusMessage() {
		return _statusMessage;
	}

	public List<Map<String, Object>> getExportFlavors() {
		return _exportFlavors;
	}
}
