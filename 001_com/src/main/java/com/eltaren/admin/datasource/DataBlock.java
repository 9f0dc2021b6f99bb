package com.eltaren.admin.datasource;

import com.eltaren.admin.model.ColumnDataType;
import com.eltaren.sdk.adt.TableResultSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data model for a block of data.
 */
public class DataBlock {

    /**
     * The offset for the block from the start of exposed rows, e.g.
     * xxxxxonetwoonetwoonetwoxxxxxx The offset will be 5 in this case.
     */
    private int _offset;

    /**
     * The ResultSet object associated with this Data Block.
     */
    private TableResultSet _resultsSet;

    /**
     * Constructor for creating an empty data block.
     */
    protected DataBlock() {
        // The offset stays 0 and the block holds a fresh result set of its own, with no link to
        // any server data.
        _resultsSet = new TableResultSet();
    }

    /**
     * Returns the table settings map.
     * 
     * @return The table settings map.
     */
    public Map<String, Object> getSettings() {
        return _resultsSet.getSettings();
    }

    /**
     * Returns the export flavors for the table.
     * 
     * @return The export flavors for the table.
     */
    public List<Map<String, Object>> getExportFlavors() {
        return _resultsSet.getExportFlavors();
    }

    /**
     * Returns the filter error for a specific column.
     * 
     * @param colName The column name.
     * @return The filter error for a specific column.
     */
    public String getFilterError(String colName) {
        return _resultsSet.getFilterError(colName);
    }

    /**
     * Returns status message.
     * 
     * @return The status message.
     */
    public String getStatusMessage() {
        return _resultsSet.getStatusMessage();
    }

    /**
     * Returns a specific column data as a list of strings.
     * 
     * @param columnIndex The index of the column.
     * @return a specific column data as a list of strings.
     */
    @SuppressWarnings("unchecked")
    public List<String> getColumnAsList(int columnIndex) {
        // Each cell is either a map whose "Value" entry holds the text, or the text itself. Both
        // are cast to String, so any other cell type throws ClassCastException. columnIndex must
        // be valid for every row.
        List<String> columnVals = new ArrayList<String>();
        List<List<Object>> snTableData = _resultsSet.getResults();

        for (List<Object> row : snTableData) {
            Object cell = row.get(columnIndex);
            if (cell instanceof Map) {
                columnVals.add((String) ((Map<String, Object>) cell).get("Value"));
            } else {
                columnVals.add((String) cell);
            }
        }
        return columnVals;
    }

    /**
     * Constructor for creating a data block.
     * 
     * @param offset The offset of the block.
     * @param resultsSet The result set holding the block's data.
     */
    protected DataBlock(int offset, TableResultSet resultsSet) {
        _offset = offset;
        _resultsSet = resultsSet;
    }

    /**
     * Returns true if data block has data at this index.
     * 
     * @param row The row to look for.
     * @return <code>true</code> if data block has data at this index, otherwise
     *         <code>false</code>.
     */
    protected boolean hasData(int row) {
        // The row is an absolute table index, and the block covers offset up to offset plus its
        // current row count, end excluded. For example, offset 200 with 100 rows answers true for
        // rows 200 to 299 and false for 300.
        return (row >= _offset && row < _offset + _resultsSet.getCurrentRowCount());
    }

    /**
     * Returns the metadata for the specified column.
     * 
     * @param column The column number.
     * @return The metadata for the specified column.
     */
    public Map<String, String> getColumnMetadata(int column) {
        return _resultsSet.getColumnMetadata(column);
    }

    /**
     * Returns the metadata for the specified row.
     * 
     * @param row The row number.
     * @return The metadata for the specified row.
     */
    public Map<String, String> getRowMetadata(int row) {
        // The absolute row is turned into a block-relative one: row 250 in a block at offset 200
        // reads entry 50. Callers should first check hasData.
        return _resultsSet.getRowMetadata(row - _offset);
    }

    /**
     * Returns the metadata for the table.
     * 
     * @return The metadata for the table.
     */
    public Map<String, String> getTableMetadata() {
        return _resultsSet.getTableMetadata();
    }

    /**
     * Returns the column type for specified column name.
     * 
     * @param colName The column name.
     * @return The column type for specified column name.
     */
    public ColumnDataType getColumnType(String colName) {
        // Column names and column types are parallel lists, matched by position. The first name
        // that matches wins.
        for (int i = 0; i < _resultsSet.getColNamesComplete().size(); i++) {
            if (_resultsSet.getColNamesComplete().get(i).equals(colName)) {
                return new ColumnDataType(_resultsSet.getColTypesComplete().get(i));
            }
        }
        // An unknown name gives a type built from an empty string rather than null.
        return new ColumnDataType("");
    }

    /**
     * Returns the table watermark.
     * 
     * @return The table watermark.
     */
    public String getWatermark() {
        return _resultsSet.getWatermark();
    }

    /**
     * Returns number of rows.
     * 
     * @return number of rows.
     */
    public int getRowCount() {
        // This is the row count of the whole table, the same value as getTotalRowCount, not the
        // rows held here. getSize gives the block's own count.
        return _resultsSet.getTotalRowCount();
    }

    /**
     * Returns number of displayed columns.
     * 
     * @return number of displayed columns.
     */
    public int getDisplayedColCount() {
        return _resultsSet.getColCountDisplayed();
    }

    /**
     * Returns column display names.
     * 
     * @return column display names.
     */
    public List<String> getDisplayedColNames() {
        return _resultsSet.getColNamesDisplayed();
    }

    /**
     * Returns column names.
     * 
     * @return column names.
     */
    public List<String> getAllColNames() {
        return _resultsSet.getColNamesComplete();
    }

    /**
     * Returns a map between internal column names to the displayed column labels.
     * 
     * @return A map between internal column names to the displayed column labels.
     */
    public Map<String, String> getNameToDisplayLabelDict() {
        return _resultsSet.getNameToDisplayLabelDict();
    }

    /**
     * Returns a map between displayed column labels to the internal column names.
     * 
     * @return A map between displayed column labels to the internal column names.
     */
    public Map<String, String> getDisplayLabelToNameDict() {
        return _resultsSet.getDisplayLabelToNameDict();
    }

    /**
     * Returns the total number of rows.
     * 
     * @return The total number of rows.
     */
    public int getTotalRowCount() {
        return _resultsSet.getTotalRowCount();
    }

    /**
     * Returns the total number of columns.
     * 
     * @return The total number of columns.
     */
    public int getTotalColumnCount() {
        // Counts every column, including ones not displayed; getDisplayedColCount counts only the
        // shown ones.
        return _resultsSet.getColNamesComplete().size();
    }

    /**
     * Returns the name of the column at column index.
     * 
     * @param column The column index.
     * @return The name of the column at column index.
     */
    public String getColumnName(int column) {
        // Indexes the displayed names, not the complete list, so hidden columns are skipped.
        return _resultsSet.getColNamesDisplayed().get(column);
    }

    /**
     * Returns a list of column sums objects (can be strings or maps if metadata).
     * 
     * @return A list of column sums objects (can be strings or maps if metadata).
     */
    public List<Object> getColSums() {
        List<Object> results = new ArrayList<Object>();

        // Builds one entry per displayed column, in display order. Sums are looked up by name
        // because the sums list is parallel to the summed names, not to the displayed ones. For
        // example, displayed [A, B, C] with only C summed gives ["", "", sum of C].
        for (String colNameDisplayed : getDisplayedColNames()) {
            int sumExistsIndex = _resultsSet.getColNamesSummed().indexOf(colNameDisplayed);
            if (sumExistsIndex != -1) {
                results.add(_resultsSet.getColSums().get(sumExistsIndex));
            } else {
                results.add("");
            }
        }

        return results;
    }

    /**
     * Returns the value at row, column.
     * 
     * @param row The row index.
     * @param column The column index.
     * @return The value at row, column.
     */
    public Object getValueAt(int row, int column) {
        // The absolute row is shifted by the offset; a row outside this block throws
        // IndexOutOfBoundsException.
        return _resultsSet.getResults().get(row - _offset).get(column);
    }

    /**
     * Returns the offset for this block.
     * 
     * @return The offset.
     */
    protected int getOffset() {
        return _offset;
    }

    /**
     * Returns the size of this block.
     * 
     * @return The size.
     */
    protected int getSize() {
        // The number of result rows actually held, which can be fewer than a full block near the
        // end.
        return _resultsSet.getResults().size();
    }
}
