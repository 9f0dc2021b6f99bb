/*
 * Extends StatementImpl with one fixed SQL string and a list of positional parameters. Supported
 * setters (numbers, boolean, String, BigDecimal and untyped Object) store their value through
 * addParam, while streams, dates, times, nulls, byte arrays and typed setObject calls throw.
 * execute and executeQuery pass the SQL and the parameter list to the inherited exec;
 * executeUpdate and addBatch throw. Parameters stay set across executions until clearParameters
 * empties the list.
 */
package com.eltaren.jdbc;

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
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

public class PreparedStatementImpl extends StatementImpl implements PreparedStatement 
{
	/**
	 * Parameter i is kept at position i - 1; slots never set hold null.
	 */
	private ArrayList<Object> _params = new ArrayList<Object>();
	private String _sql;
	/**
	 * Kept here so this class's trace method can reach the descriptor.
	 */
	private DataSourceDescriptor _desc;
	
	PreparedStatementImpl(NexusSession session, DataSourceDescriptor desc,ConnectionImpl conn, String sql)
	{
		super(session, desc, conn);
		_sql = sql;
		_desc = desc;
		trace("PreparedStatementImpl::ctor");
	}

	public void addBatch() throws SQLException
	{
		trace("addBatch");
		throw new SQLException("not supported");
	}

	public void clearParameters() throws SQLException
	{
		trace("clearParameters");
		// Without this call, a later execute reuses every value set earlier.
		_params.clear();
	}

	public boolean execute() throws SQLException
	{
		trace("execute()");
		exec(_sql, _params);
		// Returns true whatever exec produced, and the result set it returns is not kept here.
		return true;
	}

	public ResultSet executeQuery() throws SQLException
	{
		trace("executeQuery");
		return exec(_sql, _params);
	}

	public int executeUpdate() throws SQLException
	{
		trace("executeUpdate");
		throw new SQLException("not supported");
	}

	public ParameterMetaData getParameterMetaData() throws SQLException
	{
		trace("getParameterMetaData");
		// No parameter metadata is available, so callers get null rather than an exception.
		return null;
	}

	public void setArray(int i, Array x) throws SQLException
	{
		throw new SQLException("not supported");
		
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException
	{
		throw new SQLException("not supported");
		
	}

	/**
	 * param may be null, and is then stored like an unset slot; setNull is not
	 * supported. Index must be at least 1, or set throws IndexOutOfBoundsException.
	 */
	private void addParam(int index, Object param)
	{
		// The traced message includes the value's string form.
		trace("addParam:" + index + "=" + param);
		// Pad with nulls so the 1-based index can be set directly, replacing any earlier value
		while (_params.size() < index)
			_params.add(null);
		// For example, setting index 3 on an empty list adds three nulls (size 0 to 3) and fills
		// position 2; a later setInt(1, ...) then replaces position 0 without growing the list.
		_params.set(index - 1, param);
	}
	
	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException
	{
		addParam(parameterIndex, x);
		
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException
	{
		throw new SQLException("not supported");
	}

	public void setBlob(int i, Blob x) throws SQLException
	{
		throw new SQLException("not supported");
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException
	{
		// Primitive values are stored boxed, here as a Boolean; the numeric setters below do the
		// same with their own wrapper types.
		addParam(parameterIndex, x);
		
	}

	public void setByte(int parameterIndex, byte x) throws SQLException
	{
		addParam(parameterIndex, x);
		
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException
	{
		throw new SQLException("not supported");
		
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException
	{
		throw new SQLException("not supported");
	}

	public void setClob(int i, Clob x) throws SQLException
	{
		throw new SQLException("not supported");
	}

	public void setDate(int parameterIndex, Date x) throws SQLException
	{
		// Dates and times are rejected by their own setters, though setObject(int, Object) stores
		// a Date or any other object unchecked.
		throw new SQLException("not supported");
	}

	public void setDate(int parameterIndex, Date x, Calendar cal)
			throws SQLException
	{
		throw new SQLException("not supported");
	}

	public void setDouble(int parameterIndex, double x) throws SQLException
	{
		addParam(parameterIndex, x);
		
	}

	public void setFloat(int parameterIndex, float x) throws SQLException
	{
		addParam(parameterIndex, x);
		
	}

	public void setInt(int parameterIndex, int x) throws SQLException
	{
		addParam(parameterIndex, x);
		
	}

	public void setLong(int parameterIndex, long x) throws SQLException
	{
		addParam(parameterIndex, x);
		
	}

	public void setNull(int parameterIndex, int sqlType) throws SQLException
	{
		throw new SQLException("not supported");
		
	}

	public void setNull(int parameterIndex, int sqlType, String typeName)
			throws SQLException
	{
		throw new SQLException("not supported");
		
	}

	public void setObject(int parameterIndex, Object x) throws SQLException
	{
		addParam(parameterIndex, x);
		
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException
	{
		// Only the untyped setObject is accepted; both forms with a target SQL type throw.
		throw new SQLException("not supported");
		
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scaleOrLength) throws SQLException
	{
		throw new SQLException("not supported");
		
	}

	public void setRef(int i, Ref x) throws SQLException
	{
		throw new SQLException("not supported");
		
	}

	public void setShort(int parameterIndex, short x) throws SQLException
	{
		addParam(parameterIndex, x);
		
	}

	public void setString(int parameterIndex, String x) throws SQLException
	{
		addParam(parameterIndex, x);
		
	}

	public void setTime(int parameterIndex, Time x) throws SQLException
	{
		throw new SQLException("not supported");
		
	}

	public void setTime(int parameterIndex, Time x, Calendar cal)
			throws SQLException
	{
		throw new SQLException("not supported");		
	}

	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
	{
		throw new SQLException("not supported");		
	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException
	{
		throw new SQLException("not supported");		
	}

	public void setURL(int parameterIndex, URL x) throws SQLException
	{
		throw new SQLException("not supported");		
	}

	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException
	{
		throw new SQLException("not supported");
	}

	public ResultSetMetaData getMetaData() throws SQLException
	{
		trace("getMetaData");
		// Metadata comes from the current result set returned by getResultSet, not from the SQL
		// text.
		return this.getResultSet().getMetaData();
	}
	
	private void trace(String s)
	{
		// Guards trace calls that could run with no descriptor.
		if (_desc != null)
			_desc.trace(s);
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException
	{
		// The JDBC 4 stream, reader and LOB setters throw SQLFeatureNotSupportedException, while
		// the older overloads throw a plain SQLException; both are caught by a handler for
		// SQLException.
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setCharacterStream(int parameterIndex, Reader x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setCharacterStream(int parameterIndex, Reader x, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setNCharacterStream(int parameterIndex, Reader x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setNCharacterStream(int parameterIndex, Reader x, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setBlob(int parameterIndex, InputStream x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setClob(int parameterIndex, Reader x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setClob(int parameterIndex, Reader x, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setNClob(int parameterIndex, Reader x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setNClob(int parameterIndex, Reader x, long length) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setNClob(int parameterIndex, NClob x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setNString(int parameterIndex, String x) throws SQLException
	{
		// Stored exactly like setString; the national character variant is not told apart.
		addParam(parameterIndex, x);
	}

	public void setRowId(int parameterIndex, RowId x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}
}
