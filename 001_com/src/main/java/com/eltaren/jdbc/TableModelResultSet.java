/*
 * Presents a Swing TableModel through the JDBC ResultSet interface, so code written against JDBC
 * can walk the rows of a table model. One int cursor, moved by next, previous, absolute, relative,
 * first, last, beforeFirst and afterLast, picks the model row. Every value getter goes through the
 * private get(int), which maps the 1-based cursor and column onto the model's 0-based coordinates,
 * records the null flag that wasNull reports, and returns text that the typed getters then parse.
 * Getters that take a label first resolve it to an index through a case-insensitive search of the
 * model's column names. Metadata comes from a new TableModelResultSetMetaData over the same model
 * with no descriptor, and close() drops the model reference that isClosed checks.
 */
package com.eltaren.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * Read-only ResultSet view over a Swing TableModel. Every cell is read as text, a null cell as
 * SQL NULL, and update, stream, date/time, blob and array access throw SQLException. The cursor
 * is 1-based: 0 means before the first row, 1..getRowCount() is a data row, and anything higher
 * is after the last row.
 */
public class TableModelResultSet implements ResultSet {
	/**
	 * Read on every call and never cached, so row-count checks and cell values follow the model as
	 * it is at the time of the call. Set to null by close().
	 */
	private TableModel _model;
	/**
	 * Never bounded by next() or absolute(), so it can go below 0 or above getRowCount()+1;
	 * isBeforeFirst and isAfterLast accept any such value.
	 */
	private int _currentrow = 0;
	/**
	 * Whether the last cell read was null.
	 */
	private boolean _wasNull;
	
	/**
	 * Keeps the model reference as given. The cursor starts at 0, so the first next() lands on row
	 * 1.
	 */
	public TableModelResultSet(TableModel model)
	{
		_model = model;
	}

	/**
	 * The row is stored as given, with no clamping. With 3 rows, absolute(2) returns true,
	 * absolute(4) returns false (after last), and absolute(-1) leaves -1, which isBeforeFirst
	 * counts as before the first row, so it also returns false.
	 */
	@Override
	public boolean absolute(int row) throws SQLException {
		_currentrow = row;
		return !isBeforeFirst() && !isAfterLast();
	}

	@Override
	public void afterLast() throws SQLException {
		// One past the last row, so isAfterLast is true; on an empty model this sets 1.
		_currentrow = _model.getRowCount()+1;
	}

	@Override
	public void beforeFirst() throws SQLException {
		_currentrow = 0;
	}

	@Override
	public void cancelRowUpdates() throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Nothing to clear: getWarnings always returns null and no warning is ever stored.
	 */
	@Override
	public void clearWarnings() throws SQLException {
	}

	@Override
	public void close() throws SQLException {
		// After this, getters fail inside get(), whose catch turns the resulting
		// NullPointerException into an SQLException with a null message. Cursor methods that call
		// _model.getRowCount() throw the NullPointerException directly.
		_model = null;
	}

	@Override
	public void deleteRow() throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public int findColumn(String columnLabel) throws SQLException {
		// Linear scan of the column names. When two names differ only in letter case, the lower
		// index wins. The result is 1-based: a match in model column 0 returns 1.
		for(int i=0;i<_model.getColumnCount();i++) {
			if(_model.getColumnName(i).equalsIgnoreCase(columnLabel))
				return i+1;
		}
		// A null label never matches, because equalsIgnoreCase(null) is false, so it ends here as
		// "Column null not found".
		throw new SQLException("Column "+columnLabel + " not found");
	}

	@Override
	public boolean first() throws SQLException {
		// Set without a row-count check. On an empty model 1 > 0 makes isAfterLast true, so the
		// method returns false and leaves the cursor after the last row.
		_currentrow = 1;
		return !isAfterLast();
	}

	/**
	 * The unsupported methods from here through the update methods throw plain SQLException with
	 * the same message. The JDBC 4 methods further down throw its subclass
	 * SQLFeatureNotSupportedException, so a catch of SQLException covers both.
	 */
	@Override
	public Array getArray(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Array getArray(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	// Rows and columns are 1-based here, the table model is 0-based
	private String get(int columnIndex) throws SQLException 
	{
		// Every cell is turned into text: an Integer 42 becomes "42", and a null cell stays null.
		// Any exception from the model, such as a bad index, is printed to stderr and rethrown as
		// SQLException carrying only its message.
		try {
			// A cursor of 0 or past the end gives a model row of -1 or getRowCount(). What that
			// does is up to the model; any exception it throws is wrapped below.
			Object value = _model.getValueAt(_currentrow-1, columnIndex-1);
			// Set only after getValueAt returns. If the model throws, the flag keeps the value
			// from the previous successful read.
			_wasNull = value == null;
			return _wasNull ? null : value.toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		}
		
	}
	/**
	 * A null cell reads as 0 in the numeric getters.
	 */
	private static String zeroIfNull(String text)
	{
		// "0" parses in every numeric type, so getInt on a null cell returns 0 while wasNull()
		// returns true.
		return text == null ? "0" : text;
	}

	private String get(String columnLabel) throws SQLException
	{
		// The label is resolved again on every call. If findColumn throws, no cell is read and
		// _wasNull is unchanged.
		return get(findColumn(columnLabel));
	}
	
	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		// The numeric getters parse the cell's text, and a null cell gives null here and 0 in the
		// others. Text that does not parse throws NumberFormatException, which is unchecked and not
		// wrapped in SQLException.
		String text = get(columnIndex);
		return text == null ? null : new BigDecimal(text);
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		String text = get(columnLabel);
		// Same parsing as the index form, done after resolving the label.
		return text == null ? null : new BigDecimal(text);
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex, int scale)
			throws SQLException 
	{
		// Only the scale-less form is supported; this deprecated scaled variant and its label form
		// always throw.
		throw new SQLException("not supported");
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel, int scale)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Blob getBlob(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Blob getBlob(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		// parseBoolean never throws. Only "true" in any letter case gives true; a null cell, "1"
		// or "yes" give false.
		return Boolean.parseBoolean(get(columnIndex));
	}

	@Override
	public boolean getBoolean(String columnLabel) throws SQLException {
		return Boolean.parseBoolean(get(columnLabel));
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		// Parses within -128..127 only. "200" and "4.0" both throw NumberFormatException, not
		// SQLException.
		return Byte.parseByte(zeroIfNull(get(columnIndex)));
	}

	@Override
	public byte getByte(String columnLabel) throws SQLException {
		return Byte.parseByte(zeroIfNull(get(columnLabel)));
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public byte[] getBytes(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Clob getClob(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Clob getClob(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public int getConcurrency() throws SQLException {
		// Matches the update methods, which all throw.
		return ResultSet.CONCUR_READ_ONLY;
	}

	@Override
	public String getCursorName() throws SQLException {
		// A fixed name, the same for every instance.
		return "tablecursor";
	}

	@Override
	public Date getDate(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Date getDate(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		// Double.parseDouble trims surrounding whitespace and accepts exponents, so " 1e3 " reads
		// as 1000.0; "1,5" throws NumberFormatException.
		return Double.parseDouble(zeroIfNull(get(columnIndex)));
	}

	@Override
	public double getDouble(String columnLabel) throws SQLException {
		return Double.parseDouble(zeroIfNull(get(columnLabel)));
	}

	@Override
	public int getFetchDirection() throws SQLException {
		// Reported as a constant; setFetchDirection throws rather than change it.
		return ResultSet.FETCH_FORWARD;
	}

	@Override
	public int getFetchSize() throws SQLException {
		// Reported as 0 for every instance; setFetchSize throws, so this never changes.
		return 0;
	}

	@Override
	public float getFloat(int columnIndex) throws SQLException {
		// Text with more digits than a float holds is rounded, e.g. "0.1234567891" gives about
		// 0.12345679f.
		return Float.parseFloat(zeroIfNull(get(columnIndex)));
	}

	@Override
	public float getFloat(String columnLabel) throws SQLException {
		return Float.parseFloat(zeroIfNull(get(columnLabel)));
	}

	@Override
	public int getInt(int columnIndex) throws SQLException {
		// No rounding or truncation: "3.5" and "2147483648" both throw NumberFormatException.
		return Integer.parseInt(zeroIfNull(get(columnIndex)));
	}

	@Override
	public int getInt(String columnLabel) throws SQLException {
		return Integer.parseInt(zeroIfNull(get(columnLabel)));
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		// Accepts the full long range, but a trailing "L" or a decimal point makes parseLong
		// throw.
		return Long.parseLong(zeroIfNull(get(columnIndex)));
	}

	@Override
	public long getLong(String columnLabel) throws SQLException {
		return(Long.parseLong(zeroIfNull(get(columnLabel))));
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// A new object on each call. The null descriptor turns off the metadata's tracing.
		return new TableModelResultSetMetaData(_model,null);
	}

	@Override
	public Object getObject(int columnIndex) throws SQLException {
		// Returns the cell's text, not the model's object: an Integer 42 comes back as the String
		// "42".
		return(get(columnIndex));
	}

	@Override
	public Object getObject(String columnLabel) throws SQLException {
		return(get(columnLabel));
	}

	@Override
	public Object getObject(int columnIndex, Map<String, Class<?>> map)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> map)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Ref getRef(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Ref getRef(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public int getRow() throws SQLException {
		// The raw cursor: 0 before the first row, and for example 4 after afterLast() on a 3-row
		// model.
		return _currentrow;
	}

	@Override
	public short getShort(int columnIndex) throws SQLException {
		// Range is -32768..32767; "40000" throws NumberFormatException.
		return Short.parseShort(zeroIfNull(get(columnIndex)));
	}

	@Override
	public short getShort(String columnLabel) throws SQLException {
		return Short.parseShort(zeroIfNull(get(columnLabel)));
	}

	@Override
	public Statement getStatement() throws SQLException {
		// No Statement exists for this result set; it is built directly from a model.
		return null;
	}

	@Override
	public String getString(int columnIndex) throws SQLException {
		// Same text getObject returns; a null cell gives null, and wasNull() then returns true.
		return(get(columnIndex));
	}

	@Override
	public String getString(String columnLabel) throws SQLException {
		return(get(columnLabel));
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Time getTime(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar cal)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar cal)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public int getType() throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public URL getURL(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public URL getURL(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void insertRow() throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public boolean isAfterLast() throws SQLException {
		// The row count is re-read on every call. On an empty model the starting cursor 0 is not
		// after last, because 0 > 0 is false.
		return _currentrow > _model.getRowCount();
	}

	@Override
	public boolean isBeforeFirst() throws SQLException {
		// Uses <= so a negative cursor left by absolute() also counts as before the first row.
		return _currentrow <= 0;
	}

	@Override
	public boolean isFirst() throws SQLException {
		return _currentrow == 1;
	}

	@Override
	public boolean isLast() throws SQLException {
		return _currentrow == _model.getRowCount();
	}

	@Override
	public boolean last() throws SQLException {
		// On an empty model this sets 0, which isBeforeFirst accepts, so the method returns false.
		// With 3 rows it sets 3 and returns true.
		_currentrow = _model.getRowCount();
		return !isBeforeFirst();
	}

	/**
	 * No-op because there is no insert row to return from: moveToInsertRow always throws.
	 */
	@Override
	public void moveToCurrentRow() throws SQLException {
	}

	@Override
	public void moveToInsertRow() throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public boolean next() throws SQLException {
		// Unbounded increment. With 2 rows, successive calls give 1 (true), 2 (true), 3 (false), 4
		// (false).
		_currentrow++;
		return !isAfterLast();
	}

	@Override
	public boolean previous() throws SQLException {
		_currentrow--;
		// Clamped at 0 so that repeated calls before the first row do not push the cursor
		// negative.
		if(_currentrow<0)
			_currentrow=0;
		// From 4 on a 3-row model this lands on 3 and returns true. From 1 it lands on 0 and
		// returns false.
		return !isBeforeFirst();
	}

	@Override
	public void refreshRow() throws SQLException {
	}

	@Override
	public boolean relative(int rows) throws SQLException {
		// Clamped to 0..getRowCount(), lower bound first. With 3 rows at row 2, relative(5) gives
		// 7, clamped to 3, and returns true; relative(-5) gives 0 and returns false.
		_currentrow += rows;
		if(_currentrow<0)
			_currentrow=0;
		// An overshoot stops on the last row rather than after it. On an empty model both clamps
		// leave 0.
		if(_currentrow>_model.getRowCount())
			_currentrow=_model.getRowCount();
		return !isBeforeFirst();
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		// Rows never change through this result set, so this and the next two methods always
		// report false.
		return false;
	}

	@Override
	public boolean rowInserted() throws SQLException {
		return false;
	}

	@Override
	public boolean rowUpdated() throws SQLException {
		return false;
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
		// Throws even for FETCH_FORWARD, the value getFetchDirection reports.
		throw new SQLException("not supported");
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateArray(int columnIndex, Array x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateArray(String columnLabel, Array x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBigDecimal(int columnIndex, BigDecimal x)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal x)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBoolean(String columnLabel, boolean x)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateByte(int columnIndex, byte x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateByte(String columnLabel, byte x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x, int length)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader,
			int length) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateClob(int columnIndex, Clob x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateClob(String columnLabel, Clob x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateDate(int columnIndex, Date x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateDate(String columnLabel, Date x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateDouble(int columnIndex, double x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateDouble(String columnLabel, double x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateFloat(int columnIndex, float x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateFloat(String columnLabel, float x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateInt(int columnIndex, int x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateInt(String columnLabel, int x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateLong(int columnIndex, long x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateLong(String columnLabel, long x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateNull(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateNull(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateObject(int columnIndex, Object x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateObject(String columnLabel, Object x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateObject(int columnIndex, Object x, int scaleOrLength)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateObject(String columnLabel, Object x, int scaleOrLength)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateRef(int columnIndex, Ref x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateRef(String columnLabel, Ref x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateRow() throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateShort(int columnIndex, short x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateShort(String columnLabel, short x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateString(int columnIndex, String x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateString(String columnLabel, String x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateTime(int columnIndex, Time x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateTime(String columnLabel, Time x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public void updateTimestamp(String columnLabel, Timestamp x)
			throws SQLException {
		throw new SQLException("not supported");
	}

	@Override
	public boolean wasNull() throws SQLException {
		// Reflects the last get() call through any getter, typed ones included. It is false before
		// the first read.
		return _wasNull;
	}

	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		// String goes straight to the text. Every other type goes through convertTo with that same
		// text, so a non-null cell only converts to types a String is an instance of, such as
		// Object or CharSequence. Integer.class throws SQLFeatureNotSupportedException, and a null
		// cell yields null for any type.
		if (type == String.class)
			return type.cast(getString(columnIndex));
		return convertTo(getObject(columnIndex), type);
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		if (type == String.class)
			return type.cast(getString(columnLabel));
		return convertTo(getObject(columnLabel), type);
	}

	@Override
	public int getHoldability() throws SQLException {
		// Constant, with no connection or transaction behind this result set.
		return ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	@Override
	public boolean isClosed() throws SQLException {
		// close() drops the model.
		return _model == null;
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		// No separate national-character handling; the same text as getString.
		return getString(columnIndex);
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		return getString(columnLabel);
	}

	@Override
	public NClob getNClob(int columnIndex) throws SQLException {
		// From here the unsupported methods throw SQLFeatureNotSupportedException, a subclass of
		// SQLException, with the same message as the earlier ones.
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public NClob getNClob(String columnLabel) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	/**
	 * Every update method, these JDBC 4 forms included, throws, matching the read-only
	 * concurrency.
	 */
	@Override
	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNClob(int columnIndex, NClob x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNString(int columnIndex, String x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNClob(int columnIndex, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateBlob(int columnIndex, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateClob(int columnIndex, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNClob(String columnLabel, NClob x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNString(String columnLabel, String x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNClob(String columnLabel, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateBlob(String columnLabel, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateClob(String columnLabel, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	@Override
	public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	/**
	 * Gives the converted value when it already has the requested class (null stays null), and
	 * fails for any other class.
	 */
	private static <T> T convertTo(Object value, Class<T> type) throws SQLException {
		// The null check must come first because isInstance(null) is false; type.cast(null) then
		// returns null for any type.
		if (value == null || type.isInstance(value))
			return type.cast(value);
		throw new SQLFeatureNotSupportedException("cannot convert to " + type.getName());
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Nothing is wrapped, so only types this object itself is, such as ResultSet.class or
		// TableModelResultSet.class, return this.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw new SQLException("not a wrapper for " + iface.getName());
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Uses the same test as unwrap, so unwrap never throws for a type this returns true for.
		return iface.isInstance(this);
	}
}
