/*
 * Adapts a QueryResult of string values to the JDBC ResultSetMetaData interface. Column names and
 * raw type names are read from the query result. The constructor converts each type name to a
 * java.sql.Types code once and caches it. Most other column properties are fixed answers that do
 * not depend on the column. JDBC column numbers start at 1 and are shifted down by one before
 * indexing the query result or the cached list.
 */
package com.eltaren.jdbc;

import com.eltaren.sdk.adt.QueryResult;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ResultSetMetaDataImpl implements ResultSetMetaData
{
	private QueryResult<String> _data;
	private DataSourceDescriptor _desc;
	/**
	 * One java.sql.Types code per column; entry i belongs to QueryResult column i, counting from
	 * 0.
	 */
	private List<Integer> _types = new ArrayList<>();
	
	/**
	 * _data must be set before the loop reads column types through it, and _desc must be set
	 * before trace runs, since trace skips output while _desc is null.
	 */
	ResultSetMetaDataImpl(QueryResult<String> data,DataSourceDescriptor desc)
	{
		_data = data;
		for(int i=0;i<data.getColumnCount();i++)
			_types.add(SQLTypeConverter.convert(_data.getColumnType(i)));
		_desc = desc;
		trace("ResultSetMetaDataImpl::ctor");
	}
	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getCatalogName(int)
	 */
	@Override
	public String getCatalogName(int column) throws SQLException
	{
		trace("getCatalogName");
		// The catalog is the descriptor's server for every column, whatever column number is
		// passed.
		return _desc.getServer();
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getColumnClassName(int)
	 */
	@Override
	public String getColumnClassName(int column) throws SQLException
	{
		trace("getColumnClassName");
		// Every column is reported as String, matching the String element type of QueryResult.
		return String.class.getName();
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getColumnCount()
	 */
	@Override
	public int getColumnCount() throws SQLException
	{
		trace("getColumnCount: " + _data.getColumnCount());
		return _data.getColumnCount();
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getColumnDisplaySize(int)
	 */
	@Override
	public int getColumnDisplaySize(int column) throws SQLException
	{
		trace("getColumnDisplaySize");
		// A fixed width of 256 is returned for every column, whatever its contents.
		return 256;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getColumnLabel(int)
	 */
	@Override
	public String getColumnLabel(int column) throws SQLException
	{
		trace("getColumnLabel");
		// Label and name are the same value; column 1 reads QueryResult index 0.
		return _data.getColumnName(column-1);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getColumnName(int)
	 */
	@Override
	public String getColumnName(int column) throws SQLException
	{
		trace("getColumnName");
		return _data.getColumnName(column-1);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getColumnType(int)
	 */
	@Override
	public int getColumnType(int column) throws SQLException
	{
		trace("getColumnType");
		// Served from the cache built in the constructor, so column 2 returns _types.get(1); a
		// number below 1 or above the column count makes List.get throw IndexOutOfBoundsException.
		return _types.get(column-1);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getColumnTypeName(int)
	 */
	@Override
	public String getColumnTypeName(int column) throws SQLException
	{
		trace("getColumnTypeName");
		// Returns the raw type name from the query result, not the converted numeric code.
		return _data.getColumnType(column-1);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getPrecision(int)
	 */
	@Override
	public int getPrecision(int column) throws SQLException
	{
		trace("getPrecision");
		// Precision and scale are not tracked, so both report 0.
		return 0;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getScale(int)
	 */
	@Override
	public int getScale(int column) throws SQLException
	{
		trace("getScale");
		return 0;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getSchemaName(int)
	 */
	@Override
	public String getSchemaName(int column) throws SQLException
	{
		trace("getSchemaName");
		return "";
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#getTableName(int)
	 */
	@Override
	public String getTableName(int column) throws SQLException
	{
		trace("getTableName");
		return "";
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isAutoIncrement(int)
	 */
	@Override
	public boolean isAutoIncrement(int column) throws SQLException
	{
		trace("isAutoIncrement");
		return false;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isCaseSensitive(int)
	 */
	@Override
	public boolean isCaseSensitive(int column) throws SQLException
	{
		trace("isCaseSensitive");
		return false;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isCurrency(int)
	 */
	@Override
	public boolean isCurrency(int column) throws SQLException
	{
		trace("isCurrency");
		return false;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isDefinitelyWritable(int)
	 */
	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException
	{
		trace("isDefinitelyWritable");
		return false;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isNullable(int)
	 */
	@Override
	public int isNullable(int column) throws SQLException
	{
		trace("isNullable");
		// Every column is declared as never holding nulls.
		return ResultSetMetaData.columnNoNulls;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isReadOnly(int)
	 */
	@Override
	public boolean isReadOnly(int column) throws SQLException
	{
		trace("isReadOnly");
		// Columns are read-only, which agrees with isWritable and isDefinitelyWritable both
		// returning false.
		return true;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isSearchable(int)
	 */
	@Override
	public boolean isSearchable(int column) throws SQLException
	{
		trace("isSearchable");
		return true;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isSigned(int)
	 */
	@Override
	public boolean isSigned(int column) throws SQLException
	{
		trace("isSigned");
		return false;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isWritable(int)
	 */
	@Override
	public boolean isWritable(int column) throws SQLException
	{
		trace("isWritable");
		return false;
	}
	
	private void trace(String msg)
	{
		// The descriptor may be null, in which case trace messages are dropped.
		if(_desc != null)
			_desc.trace(msg);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// Only this object itself can be unwrapped; there is no wrapped delegate to fall back to.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw new SQLException("not a wrapper for " + iface.getName());
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return iface.isInstance(this);
	}
}
