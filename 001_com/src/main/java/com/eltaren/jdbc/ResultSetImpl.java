/*
 * Exposes the rows of a server-side query, named by a handle, through the JDBC ResultSet interface
 * as a read-only cursor over string-valued cells. Rows arrive in chunks of the statement's fetch
 * size from an ExecuteRead call on a session service. The current row is defined by three things:
 * the cached chunk, the offset that chunk was fetched from, and a position inside it. Navigation
 * methods move that position and refetch when it leaves the chunk. Getters read the current row's
 * cell text, record whether it was null for wasNull, and parse it into the requested Java type,
 * with INTEGER-typed date columns read as epoch seconds. Every update method throws, and so do
 * many optional read features.
 */
package com.eltaren.jdbc;

import com.eltaren.sdk.adt.QueryResult;
import com.eltaren.sdk.adt.QueryResultSet;
import com.eltaren.sdk.nxp.DateTimeParser;
import com.eltaren.sdk.service.GenericService;
import com.eltaren.sdk.service.NexusSession;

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
import java.util.List;
import java.util.Map;

/**
 * Extends AbstractTypeConverter so getObject can pass a column's type string and raw text to the
 * inherited convert; the on* overrides near the end of the class are that base class's per-type
 * hooks.
 */
public class ResultSetImpl extends AbstractTypeConverter implements ResultSet {

	private NexusSession _session;
	/**
	 * Identifies the query on the server and is passed unchanged with every ExecuteRead call.
	 */
	private String _handle;
	/**
	 * The currently cached chunk; a null cell string is what the getters report as SQL NULL.
	 */
	private QueryResult<String> _data;
	private DataSourceDescriptor _desc;
	/**
	 * Cursor position inside the chunk: 0 is before its first row, 1 is its first row, and values
	 * above the row count are past its end.
	 */
	private int _relativeoffset = 0;
	private StatementImpl _statement;
	private ResultSetMetaDataImpl _metadata;
	/**
	 * Absolute offset the cached chunk was fetched from; fetchChunk compares against it to skip
	 * refetching the same chunk.
	 */
	private int _currentChunkStart = 0;
	/**
	 * Copied from the statement once at construction, so later setFetchSize calls do not change
	 * the chunk size of this result set.
	 */
	private int _fetchsize;
	/**
	 * True when the last fetch returned exactly _fetchsize rows, so more rows may follow;
	 * isAfterLast never reports the end while this is true.
	 */
	private boolean _fullchunk;
	/**
	 * Set by each getter that reads a cell; a getter that throws before reading leaves the earlier
	 * value in place.
	 */
	private boolean _wasnull;

	/**
	 * The field assignments must come before fetchChunk(0), which uses the session, handle and
	 * fetch size. The metadata is built only afterwards, from the first chunk. The cursor starts
	 * before the first row at position 0, and a failing first fetch propagates as SQLException, so
	 * no result set is created.
	 */
	ResultSetImpl(NexusSession session, String handle,
			DataSourceDescriptor desc, StatementImpl statement)
			throws SQLException {
		_session = session;
		_desc = desc;
		_handle = handle;
		_statement = statement;
		_fetchsize = _statement.getFetchSize();
		fetchChunk(0);
		_metadata = new ResultSetMetaDataImpl(_data, _desc);
		_wasnull = false;
		this.trace("ResultSetImpl ctor");
	}

	/**
	 * Absolute 1-based row number of the cursor. For example, chunk start 100 and position 5 give
	 * 105. absolute(row) places the cursor so that this equals row.
	 */
	private int absoluteRow() {
		return _currentChunkStart + _relativeoffset;
	}

	/**
	 * Fetches up to _fetchsize rows starting at offset, but only when nothing is cached yet or the
	 * offset differs from the cached chunk's start. Asking for the current start reuses the cache
	 * with no server call. Returns whether the held chunk has any rows, so an empty reply past the
	 * end of the data yields false. When the server call fails, the error is printed, traced and
	 * rethrown as SQLException with the cause kept, and the previous chunk and start stay in
	 * place.
	 */
	private boolean fetchChunk(int offset) throws SQLException {
		try {
			if (_data == null || _currentChunkStart != offset) {
				// A new service object is made for each fetch; the offset and row count are sent
				// as long values.
				GenericService service = new GenericService(_session, "session");
				QueryResultSet<String> results = new QueryResultSet<String>(
						(List) service.runAPI("ExecuteRead", _handle, (long) offset,
								(long) _fetchsize));
				// Only the first result in the reply is used as the chunk.
				_data = results.get(0);
				// A short chunk marks the end of the data for isAfterLast. For example, with fetch
				// size 50, a 50-row reply gives true and a 12-row reply gives false.
				_fullchunk = _data.getRowCount() == _fetchsize;
				// The start is updated only after a successful fetch, so the cache check above
				// stays in step with _data.
				_currentChunkStart = offset;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.trace(e.toString());
			throw new SQLException(e);
		}
		this.trace("FetchChunk:" + _data);
		if (_data == null)
			return false;
		return _data.getRowCount() > 0;
	}

	/**
	 * A row counts as already cached only if it lies after the chunk start and before the current
	 * position. Any other row starts a new chunk at offset row - 1, with the cursor on its first row.
	 * Example: start 0, cursor at 10, absolute(4) moves to 4 with no fetch. absolute(50) fetches
	 * from offset 49.
	 */
	public boolean absolute(int row) throws SQLException {
		this.trace("absolute");
		boolean retval = true;
		// Both bounds are strict, so asking for the chunk start row or the current row itself
		// takes the fetch branch. For example, with start 0 and the cursor at 10, absolute(10)
		// refetches from 9.
		if (row > _currentChunkStart && row < absoluteRow()) {
			_relativeoffset = row - _currentChunkStart;
		} else {
			// Fetching from row - 1 and standing on chunk position 1 makes absoluteRow equal row.
			// Zero or negative rows clamp to offset 0, so absolute(0) behaves like first(). The
			// return value is false when that chunk comes back empty.
			retval = fetchChunk(Math.max(row - 1, 0));
			_relativeoffset = 1;
		}
		return retval;
	}

	public void afterLast() throws SQLException {
		this.trace("afterLast");
		// Steps through successive chunks until a fetch comes back empty. The cursor then sits on
		// one past the last row of the chunk held at that point.
		while (fetchChunk(_currentChunkStart + _fetchsize))
			while (this.next())
				;
		// Once the loop has ended on an empty chunk, the row count is 0 and this sets position 1.
		// With a nonzero fetch size an empty chunk is never full, so isAfterLast then reports
		// true.
		_relativeoffset = _data.getRowCount() + 1;
	}

	/**
	 * Returns to the chunk at offset 0, refetching only if a later chunk is cached. Position 0
	 * makes isBeforeFirst true, and the next call to next lands on the first row.
	 */
	public void beforeFirst() throws SQLException {
		this.trace("beforeFirst");
		fetchChunk(0);
		_relativeoffset = 0;
	}

	public void cancelRowUpdates() throws SQLException {
		this.trace("cancelRowUpdates");
		throw new SQLException("not supported");
	}

	/**
	 * Warnings are never stored, so there is nothing to clear; getWarnings builds an empty one on
	 * each call.
	 */
	public void clearWarnings() throws SQLException {
		this.trace("clearWarnings");

	}

	public void close() throws SQLException {
		this.trace("close");

	}

	public void deleteRow() throws SQLException {
		this.trace("deleteRow");
		throw new SQLException("not supported");
	}

	/**
	 * Converts the chunk's zero-based column index to JDBC's 1-based numbering; for example,
	 * zero-based 2 becomes column 3.
	 */
	public int findColumn(String columnLabel) throws SQLException {
		this.trace("findColumn");
		return _data.getColumnIndex(columnLabel) + 1;
	}

	/**
	 * Returns false when the result is empty.
	 */
	public boolean first() throws SQLException {
		this.trace("first");
		// The cached chunk is reused when it already starts at 0. The cursor goes to position 1
		// even when the result is empty.
		boolean retval = fetchChunk(0);
		_relativeoffset = 1;
		return retval;
	}

	public Array getArray(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	public Array getArray(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Shared cell reader for all typed getters. The 1-based JDBC column maps to zero-based by
	 * subtracting one, while the row index is the cursor position plus one, so position 1 and
	 * column 1 read getRow(2) element 0. Any exception from the lookup surfaces as an unchecked
	 * RuntimeException wrapping the cause, not as SQLException.
	 */
	private String get(int columnIndex) {
		this.trace("get(int)");
		try {
			String retval = _data.getRow(_relativeoffset + 1).get(
					columnIndex - 1);

			return retval;
		} catch (Exception e) {
			this.trace(e.toString());
			throw new RuntimeException(e);
		}
	}

	/**
	 * Resolves the label to its zero-based index and adds one, because get(int) subtracts it
	 * again.
	 */
	private String get(String columnLabel) {
		this.trace("get(string)");
		int index = _data.getColumnIndex(columnLabel);
		return get(index + 1);
	}

	/**
	 * The text goes to new BigDecimal unchanged, keeping its written scale; for example, "1.50"
	 * has scale 2. Text that is not a decimal number throws NumberFormatException.
	 */
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;
		return new BigDecimal(v);
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;
		return new BigDecimal(v);
	}

	public BigDecimal getBigDecimal(int columnIndex, int scale)
			throws SQLException {
		throw new SQLException("not supported");
	}

	public BigDecimal getBigDecimal(String columnLabel, int scale)
			throws SQLException {
		throw new SQLException("not supported");
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	public Blob getBlob(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	public Blob getBlob(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case; "1", "yes" or "t" read
	 * as false. A null cell returns false with wasNull set.
	 */
	public boolean getBoolean(int columnIndex) throws SQLException {
		this.trace("getBoolean");
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return false;
		}
		_wasnull = false;
		return Boolean.parseBoolean(v);
	}

	public boolean getBoolean(String columnLabel) throws SQLException {
		this.trace("getBoolean");
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return false;
		}
		_wasnull = false;
		return Boolean.parseBoolean(v);
	}

	/**
	 * Byte.parseByte accepts only decimal -128 to 127, so "200" or "1.0" throw
	 * NumberFormatException. A null cell returns 0.
	 */
	public byte getByte(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Byte.parseByte(v);
	}

	public byte getByte(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Byte.parseByte(v);
	}

	/**
	 * Returns the cell text encoded with the platform default charset, not raw binary; "AB" gives
	 * bytes 65 and 66 under any ASCII-compatible default.
	 */
	public byte[] getBytes(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;

		return v.getBytes();
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;

		return v.getBytes();
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	public Clob getClob(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	public Clob getClob(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	public int getConcurrency() throws SQLException {
		this.trace("getConcurrency");
		return ResultSet.CONCUR_READ_ONLY;
	}

	/**
	 * No named cursor exists; an empty string is returned rather than null.
	 */
	public String getCursorName() throws SQLException {
		this.trace("getCursorName");
		return "";
	}

	/**
	 * A null cell returns null with wasNull set. Otherwise the column type picks the path:
	 * INTEGER-prefixed types are treated as epoch seconds, and any other type is text for
	 * DateTimeParser.parseDate.
	 */
	public Date getDate(int columnIndex) throws SQLException {
		this.trace("getdate");
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;

		// integer columns hold seconds since the epoch
		if (_data.getColumnType(columnIndex - 1).startsWith("INTEGER")) {
			// Re-reads the same cell through getLong, which parses it and sets wasNull false
			// again. For example, "86400" becomes 86,400,000 ms, one day after the epoch.
			long i = getLong(columnIndex) * 1000;
			return new Date(i);
		}
		// Non-integer types parse the text as a date and keep its millisecond instant.
		return new Date(DateTimeParser.parseDate(v).toDate().getTime());
	}

	/**
	 * Follows the same rules as getDate(int), but the zero-based index from the label goes to
	 * getColumnType directly, with no minus one.
	 */
	public Date getDate(String columnLabel) throws SQLException {
		this.trace("getdate");
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;

		// integer columns hold seconds since the epoch
		if (_data.getColumnType(_data.getColumnIndex(columnLabel)).startsWith("INTEGER"))
			return new Date(Long.parseLong(v) * 1000);
		return new Date(DateTimeParser.parseDate(v).toDate().getTime());
	}

	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException("not supported");
	}

	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity". A null cell
	 * returns 0 with wasNull set.
	 */
	public double getDouble(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Double.parseDouble(v);
	}

	public double getDouble(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Double.parseDouble(v);
	}

	public int getFetchDirection() throws SQLException {
		this.trace("getFetchDirection");
		throw new SQLException("not supported");
	}

	/**
	 * Always reports 0, whatever chunk size was taken from the statement at construction.
	 */
	public int getFetchSize() throws SQLException {
		this.trace("getFetchSize");
		return 0;
	}

	/**
	 * Float.parseFloat rounds to float precision, so "0.1" comes back as the nearest float value,
	 * not exactly one tenth.
	 */
	public float getFloat(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Float.parseFloat(v);
	}

	public float getFloat(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Float.parseFloat(v);
	}

	/**
	 * Integer.parseInt takes whole decimal numbers only. "3.5" or "3,000" throw
	 * NumberFormatException, and so do values beyond the int range of about plus or minus 2.1
	 * billion.
	 */
	public int getInt(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Integer.parseInt(v);
	}

	public int getInt(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Integer.parseInt(v);
	}

	/**
	 * Also called by getDate(int) for INTEGER columns, where it re-reads the same cell.
	 */
	public long getLong(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Long.parseLong(v);
	}

	public long getLong(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Long.parseLong(v);
	}

	/**
	 * The metadata is built once, from the first chunk, and the same object is returned on every
	 * call.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		this.trace("getMetaData:" + _metadata);
		return _metadata;
	}

	/**
	 * Hands the column's type string and raw text to the inherited convert. The zero-based type
	 * index is the column minus one, so column 1 looks up type 0. A null cell returns null before
	 * any conversion happens.
	 */
	public Object getObject(int columnIndex) throws SQLException {
		this.trace("getObject");
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;

		return convert(_data.getColumnType(columnIndex - 1), v);
	}

	public Object getObject(String columnLabel) throws SQLException {
		this.trace("getObject");
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;

		// The type list takes the zero-based index that the label resolves to.
		return convert(_data.getColumnType(_data.getColumnIndex(columnLabel)),
				v);
	}

	public Object getObject(int columnIndex, Map<String, Class<?>> map)
			throws SQLException {
		throw new SQLException("not supported");
	}

	public Object getObject(String columnLabel, Map<String, Class<?>> map)
			throws SQLException {
		throw new SQLException("not supported");
	}

	public Ref getRef(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	public Ref getRef(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Reports chunk start plus position. Before the first row this is 0; after next() moves onto a
	 * new chunk starting at 100, it is 101.
	 */
	public int getRow() throws SQLException {
		this.trace("getRow");
		return absoluteRow();
	}

	/**
	 * Short.parseShort accepts -32768 to 32767; text outside that range throws
	 * NumberFormatException.
	 */
	public short getShort(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Short.parseShort(v);
	}

	public short getShort(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return 0;
		}
		_wasnull = false;
		return Short.parseShort(v);
	}

	public Statement getStatement() throws SQLException {
		this.trace("getStatement");
		return _statement;
	}

	/**
	 * Returns the raw cell text with no conversion. Both branches return v; the null check only
	 * updates wasNull.
	 */
	public String getString(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return v;
		}
		_wasnull = false;

		return v;
	}

	public String getString(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return v;
		}
		_wasnull = false;

		return v;
	}

	/**
	 * Parses with DateTimeParser.parseDate, like the text branch of getDate, and keeps the full
	 * millisecond instant inside the Time.
	 */
	public Time getTime(int columnIndex) throws SQLException {
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;

		return new Time(DateTimeParser.parseDate(v).toDate().getTime());
	}

	public Time getTime(String columnLabel) throws SQLException {
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;

		return new Time(DateTimeParser.parseDate(v).toDate().getTime());
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException("not supported");
	}

	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Text always goes through DateTimeParser.parseDateTime, whatever the column type.
	 */
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		this.trace("getTimestamp");
		String v = this.get(columnIndex);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;
		return new Timestamp(DateTimeParser.parseDateTime(v).toDate().getTime());
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		this.trace("getTimestamp");
		String v = this.get(columnLabel);
		if (v == null) {
			_wasnull = true;
			return null;
		}
		_wasnull = false;
		return new Timestamp(DateTimeParser.parseDateTime(v).toDate().getTime());
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal)
			throws SQLException {
		throw new SQLException("not supported");
	}

	public Timestamp getTimestamp(String columnLabel, Calendar cal)
			throws SQLException {
		throw new SQLException("not supported");
	}

	public int getType() throws SQLException {
		this.trace("getType");
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	public URL getURL(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	public URL getURL(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		throw new SQLException("not supported");
	}

	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Returns a new SQLWarning with no reason on each call rather than null.
	 */
	public SQLWarning getWarnings() throws SQLException {
		this.trace("getWarnings");
		return new SQLWarning();
	}

	public void insertRow() throws SQLException {
		throw new SQLException("not supported");

	}

	/**
	 * A full chunk never counts as past the end, since more rows may follow. In a short chunk the
	 * cursor is past the end once its position exceeds the row count; for example, with 12 rows,
	 * position 13 gives true.
	 */
	public boolean isAfterLast() throws SQLException {
		boolean v = _fullchunk ? false : _relativeoffset > _data.getRowCount(); 
		this.trace("isAfterLast: " + v);
		return v;
	}

	public boolean isBeforeFirst() throws SQLException {
		this.trace("isBeforeFirst");
		return _relativeoffset <= 0;
	}

	/**
	 * True only on the first row of a chunk fetched from offset 0, which is absolute row 1.
	 */
	public boolean isFirst() throws SQLException {
		this.trace("isFirst");
		return _currentChunkStart == 0 && _relativeoffset == 1;
	}

	/**
	 * Never reports the last row; the end of the data shows only through next returning false or
	 * through isAfterLast.
	 */
	public boolean isLast() throws SQLException {
		this.trace("isLast");
		return false;
	}

	public boolean last() throws SQLException {
		this.trace("last");
		throw new SQLException("not supported");
	}

	public void moveToCurrentRow() throws SQLException {
		this.trace("moveToCurrentRow");
	}

	public void moveToInsertRow() throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Advances one position, and stepping past the fetch size loads the chunk that starts right
	 * after the current one and moves to its first row. Example: with fetch size 100, chunk at 0
	 * and position 100, next makes 101, fetches from 100, sets position 1, and returns true if
	 * that chunk has rows. In a short last chunk of 12 rows, next returns true through position 12
	 * and false from 13 on.
	 */
	public boolean next() throws SQLException {
		this.trace("next");
		_relativeoffset++;
		if (_relativeoffset > _fetchsize) {
			// The fetch's boolean result is not used here; the return statement below checks the
			// new chunk's row count instead.
			fetchChunk(_currentChunkStart + _fetchsize);
			_relativeoffset = 1;
		}
		return !isAfterLast() && _relativeoffset <= _data.getRowCount();
	}

	public boolean previous() throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Does nothing; the cached chunk is not reloaded from the server.
	 */
	public void refreshRow() throws SQLException {
	}

	public boolean relative(int rows) throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * No row changes are tracked, so rowDeleted, rowInserted and rowUpdated each return false.
	 */
	public boolean rowDeleted() throws SQLException {
		return false;
	}

	public boolean rowInserted() throws SQLException {
		return false;
	}

	public boolean rowUpdated() throws SQLException {
		return false;
	}

	public void setFetchDirection(int direction) throws SQLException {
		this.trace("setFetchDirection");
		throw new SQLException("not supported");
	}

	/**
	 * Forwards to the statement only; this result set keeps the chunk size it read at
	 * construction.
	 */
	public void setFetchSize(int rows) throws SQLException {
		this.trace("setFetchSize");
		_statement.setFetchSize(rows);

	}

	/**
	 * Every update method throws, in line with the CONCUR_READ_ONLY concurrency reported above.
	 */
	public void updateArray(int columnIndex, Array x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateArray(String columnLabel, Array x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateAsciiStream(int columnIndex, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateAsciiStream(String columnLabel, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBigDecimal(int columnIndex, BigDecimal x)
			throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBigDecimal(String columnLabel, BigDecimal x)
			throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBinaryStream(int columnIndex, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBinaryStream(String columnLabel, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBoolean(String columnLabel, boolean x)
			throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateByte(int columnIndex, byte x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateByte(String columnLabel, byte x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateCharacterStream(int columnIndex, Reader x, int length)
			throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateCharacterStream(String columnLabel, Reader reader,
			int length) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateClob(int columnIndex, Clob x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateClob(String columnLabel, Clob reader) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateDate(int columnIndex, Date x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateDate(String columnLabel, Date x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateDouble(int columnIndex, double x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateDouble(String columnLabel, double x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateFloat(int columnIndex, float x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateFloat(String columnLabel, float x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateInt(int columnIndex, int x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateInt(String columnLabel, int x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateLong(int columnIndex, long x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateLong(String columnLabel, long x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateNull(int columnIndex) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateNull(String columnLabel) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateObject(int columnIndex, Object x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateObject(String columnLabel, Object x) throws SQLException {
		throw new SQLException("not supported");

	}

	public void updateObject(int columnIndex, Object x, int scaleOrLength)
			throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateObject(String columnLabel, Object x, int scaleOrLength)
			throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateRef(int columnIndex, Ref x) throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateRef(String columnLabel, Ref x) throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateRow() throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateShort(int columnIndex, short x) throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateShort(String columnLabel, short x) throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateString(int columnIndex, String x) throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateString(String columnLabel, String x) throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateTime(int columnIndex, Time x) throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateTime(String columnLabel, Time x) throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateTimestamp(int columnIndex, Timestamp x)
			throws SQLException {
		throw new SQLException("not supported");
	}

	public void updateTimestamp(String columnLabel, Timestamp x)
			throws SQLException {
		throw new SQLException("not supported");
	}

	/**
	 * Before any getter has read a cell, this is false, as set in the constructor.
	 */
	public boolean wasNull() throws SQLException {
		this.trace("wasNull");
		return this._wasnull;
	}

	/**
	 * Delegates to the cached chunk, so it shows only the rows currently held.
	 */
	@Override
	public String toString() {
		return _data.toString();
	}

	/**
	 * Tracing goes through the data source descriptor and is skipped when none was given. The
	 * constructor sets _desc before its first fetch, so that fetch is traced.
	 */
	private void trace(String s) {
		if (_desc != null)
			_desc.trace(s);
	}

	/**
	 * Uses the same split as getDate: INTEGER-prefixed types are epoch seconds scaled by 1000 (for
	 * example, "60" gives 60,000 ms), and other types parse as text dates.
	 */
	@Override
	protected Object onDate(String type, String v) {
		if (type.startsWith("INTEGER")) {
			long i = Long.parseLong(v) * 1000;
			return new Date(i);
		}
		return new Date(DateTimeParser.parseDate(v).toDate().getTime());
	}

	/**
	 * Returns java.sql.Timestamp on both branches.
	 */
	@Override
	protected Object onDateTime(String type, String v) {
		// Converts epoch seconds to milliseconds as in onDate; for example, "1" gives a Timestamp
		// 1000 ms after the epoch.
		if (type.startsWith("INTEGER")) {
			long i = Long.parseLong(v) * 1000;
			return new Timestamp(i);
		}
		return new Timestamp(DateTimeParser.parseDateTime(v).toDate().getTime());
	}

	/**
	 * Values produced here are Long. So getObject with Integer.class fails in convertTo for such a
	 * value, while Long.class succeeds.
	 */
	@Override
	protected Object onInteger(String type, String v) {
		return Long.parseLong(v);
	}

	@Override
	protected Object onString(String type, String v) {
		return v;
	}

	/**
	 * Boxes the parsed value as Double; non-numeric text throws NumberFormatException.
	 */
	@Override
	protected Object onDouble(String type, String v) {
		return new Double(v);
	}

	/**
	 * A String request skips conversion and returns the raw cell text for any column type. Any
	 * other class takes the converted object and accepts it only if it already is that class. A
	 * null cell gives null whatever class is requested.
	 */
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		if (type == String.class)
			return type.cast(getString(columnIndex));
		return convertTo(getObject(columnIndex), type);
	}

	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		if (type == String.class)
			return type.cast(getString(columnLabel));
		return convertTo(getObject(columnLabel), type);
	}

	public int getHoldability() throws SQLException {
		// Commit is a no-op on this read-only driver, so cursors stay open across it.
		return ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	public boolean isClosed() throws SQLException {
		// close() releases nothing; the result set reads on while its statement's connection is open.
		return _statement.isClosed();
	}

	/**
	 * National-character reads return the same raw text as getString.
	 */
	public String getNString(int columnIndex) throws SQLException {
		return getString(columnIndex);
	}

	public String getNString(String columnLabel) throws SQLException {
		return getString(columnLabel);
	}

	/**
	 * From here to the end, unsupported methods throw SQLFeatureNotSupportedException, a subclass
	 * of SQLException, while the earlier ones throw plain SQLException. Code that catches only the
	 * subclass will not catch the earlier cases.
	 */
	public NClob getNClob(int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public NClob getNClob(String columnLabel) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public RowId getRowId(int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public RowId getRowId(String columnLabel) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNClob(int columnIndex, NClob x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNString(int columnIndex, String x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNClob(int columnIndex, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateBlob(int columnIndex, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateClob(int columnIndex, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNClob(String columnLabel, NClob x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNString(String columnLabel, String x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNClob(String columnLabel, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateBlob(String columnLabel, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateClob(String columnLabel, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("not supported");
	}

	/**
	 * Gives the converted value when it already has the requested class (null stays null), and
	 * fails for any other class.
	 */
	private static <T> T convertTo(Object value, Class<T> type) throws SQLException {
		if (value == null || type.isInstance(value))
			return type.cast(value);
		throw new SQLFeatureNotSupportedException("cannot convert to " + type.getName());
	}

	/**
	 * Only this object itself can be unwrapped. It succeeds for ResultSet, AbstractTypeConverter,
	 * Object or any other type it implements, and throws SQLException for the rest.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this))
			return iface.cast(this);
		throw new SQLException("not a wrapper for " + iface.getName());
	}

	/**
	 * Returns true exactly when unwrap would succeed for the same interface.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
