package com.eltaren.sdk.adt;

import com.eltaren.sdk.exception.SystemException;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstraction of the basic relational result set. Each QueryResult is named
 * by a one-lvl 'column' metadata, and contains {@link List<T>} items as
 * 'rows'.<br/>
 * Both 'column-wise' and 'row-wise' data accesses are allowed.
 *
 * @param <T>
 */
@SuppressWarnings("unchecked")
public class QueryResult<T> {

	private List<List<T>> _data;
	private int _currentrow;
	/**
	 * Rows 0 and 1 hold column names and column types; data rows start at index 2.
	 */
	private static final int _HEADER_ROWS = 2;

	public QueryResult(List<List<T>> data) {
		_data = data;
		// -1 puts the cursor before the first data row, so the first next() lands on it.
		_currentrow = -1;
	}

	public void appendRowData(QueryResult<T> rhs) {
		// Rewinds rhs first and leaves it past its last row. Only data rows are appended, and the
		// row lists themselves are shared, not copied.
		rhs.reset();
		while (rhs.next()) {
			_data.add(rhs.getRow());
		}
	}

	private int getCurrentRow() {
		// Cursor 0 maps to list index 2. Example: with 5 entries, cursors 0..2 map to indices
		// 2..4.
		return _currentrow + _HEADER_ROWS;
	}

	public boolean next() {
		_currentrow += 1;
		// The cursor advances even when this returns false.
		return (_currentrow < _data.size() - _HEADER_ROWS);
	}

	public void reset() {
		_currentrow = -1;
	}

	public String getString(int columnIndex) {
		check(columnIndex);
		return _data.get(getCurrentRow()).get(columnIndex).toString();
	}

	public String getString(String columnName) {
		return getString(getColumnIndex(columnName));
	}

	/**
	 * Tries to find out the index of a particular column name. If not found,
	 * returns -1.
	 *
	 * @param columnName
	 * @return -1 if the name is not a valid column name
	 */
	public int getColumnIndex(String columnName) {
		return getColumnIndex(columnName, false);
	}

	/**
	 * Tries to find out the index of a particular column name, ignoring case.
	 * If not found, returns -1 or throws, depending on throwException.
	 *
	 * @param columnName
	 * @param throwException
	 *            whether a missing column should raise an exception
	 * @return -1 if the name is not a valid column name
	 */
	public int getColumnIndex(String columnName, boolean throwException) {
		// Matching ignores case on both sides; if names repeat, the first match wins.
		String lowerName = columnName.toLowerCase();
		int colIndex = 0;
		for (Object colName : _data.get(0)) {
			if (colName.toString().toLowerCase().equals(lowerName)) {
				return colIndex;
			}
			colIndex++;
		}
		if (throwException) {
			throw new SystemException(
					"Column '" + columnName + "' does not exist in the current result set");
		}
		return -1;
	}

	/**
	 * Returns items list of the specific column for each data row.
	 */
	public List<T> getColumnAsList(String columnName) {
		return getColumnAsList(getColumnIndex(columnName));
	}

	/**
	 * Returns items list of the specific column for each data row.
	 */
	public List<T> getColumnAsList(int columnIndex) {
		checkColumn(columnIndex);
		List<T> column = new ArrayList<>();
		// Starts after the names and types rows.
		for (int i = _HEADER_ROWS; i < _data.size(); i++) {
			column.add(_data.get(i).get(columnIndex));
		}
		return column;
	}

	public Integer getInteger(int columnIndex) {
		// Throws NumberFormatException if the cell text is not an integer.
		return Integer.parseInt(getString(columnIndex));
	}

	public Integer getInteger(String columnName) {
		return getInteger(getColumnIndex(columnName));
	}

	public Long getLong(int columnIndex) {
		return Long.parseLong(getString(columnIndex));
	}

	public Long getLong(String columnName) {
		return getLong(getColumnIndex(columnName));
	}

	public boolean rowContains(T item) {
		return _data.get(getCurrentRow()).contains(item);
	}

	public String getColumnName(int columnIndex) {
		checkColumn(columnIndex);
		return (String) _data.get(0).get(columnIndex);
	}

	public String getColumnType(int columnIndex) {
		checkColumn(columnIndex);
		return (String) _data.get(1).get(columnIndex);
	}

	private void check(int columnIndex) {
		checkRow();
		checkColumn(columnIndex);
	}

	private void checkColumn(int columnIndex) {
		if (columnIndex < 0 || columnIndex >= _data.get(0).size()) {
			throw new SystemException("Column index " + columnIndex + " is out of bounds!");
		}
	}

	public int getColumnCount() {
		// An empty list has no names row, so it reports 0 columns.
		return (_data.size() > 0 ? _data.get(0).size() : 0);
	}

	/**
	 * Return the data size (not including metadata columns).
	 */
	public int getRowCount() {
		// A null list and a list holding only the two header rows both give 0.
		return (_data == null ? 0 : _data.size() - _HEADER_ROWS);
	}

	/**
	 * Retrieves the row at the specified index position. <br/>
	 * The first two rows reside in the pre-header position:
	 * <li>The first row(index=0) is the names of the columns.</li>
	 * <li>The second row(index=1) is the types of the columns.</li>
	 *
	 * @param rowIndex
	 * @return
	 */
	public List<T> getRow(int rowIndex) {
		return _data.get(rowIndex);
	}

	/**
	 * Retrieves the current row. Exception is thrown if there are no more
	 * rows.
	 *
	 * @return
	 */
	public List<T> getRow() {
		checkRow();
		return getRow(getCurrentRow());
	}

	public List<? extends Object> currentRow() {
		checkRow();
		return _data.get(getCurrentRow());
	}

	public List<String> columnNames() {
		List<String> cols = new ArrayList<>();
		for (Object col : _data.get(0)) {
			cols.add((String) col);
		}
		return cols;
	}

	public List<String> columnTypes() {
		List<String> types = new ArrayList<>();
		for (Object col : _data.get(1)) {
			types.add((String) col);
		}
		return types;
	}

	private void checkRow() {
		// Throws only once the cursor has moved past the last data row.
		if (_currentrow >= _data.size() - _HEADER_ROWS) {
			throw new SystemException("No more rows!");
		}
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		for (List<T> entry : _data) {
			buf.append(entry.toString()).append("\n");
		}
		return buf.toString();
	}
}
