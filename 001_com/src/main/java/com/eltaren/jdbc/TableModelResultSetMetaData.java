/*
 * Describes the columns of a TableModel-backed result for JDBC callers. The column count and names
 * come from the model, with 1-based column numbers mapped to the model's 0-based ones. Every
 * column is reported as a read-only VARCHAR of display size 15 that takes no nulls. Each method
 * first prints its own name to stderr when the descriptor enables tracing; with a null descriptor,
 * which TableModelResultSet passes, nothing is printed.
 */
package com.eltaren.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

import javax.swing.table.TableModel;

public class TableModelResultSetMetaData implements ResultSetMetaData
{
	private TableModel _model;
	/**
	 * May be null; it is read only by trace().
	 */
	private DataSourceDescriptor _desc;
	public TableModelResultSetMetaData(TableModel model, DataSourceDescriptor descriptor)
	{
		_model = model;
		_desc = descriptor;
		trace("TableModelResultSetMetaData::ctor");
	}
	

	@Override
	public String getCatalogName(int column) throws SQLException {
		trace("getCatalogName");
		// Catalog and table name are both the model's simple class name, so every column reports
		// the same value, and an anonymous model class gives an empty string.
		return _model.getClass().getSimpleName();
	}

	@Override
	public String getColumnClassName(int column) throws SQLException {
		trace("getColumnClassName");
		// The result set hands out text, so the class name is java.lang.String for every column.
		return String.class.getCanonicalName();
	}

	@Override
	public int getColumnCount() throws SQLException {
		trace("getColumnCount");
		return _model.getColumnCount();
	}

	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		trace("getColumnDisplaySize");
		return 15;
	}

	@Override
	public String getColumnLabel(int column) throws SQLException {
		trace("getColumnLabel");
		// Column 1 is model column 0. An out-of-range number goes straight to the model, and
		// whatever it does is returned or thrown.
		return _model.getColumnName(column-1);
	}

	@Override
	public String getColumnName(int column) throws SQLException {
		trace("getColumnName");
		return _model.getColumnName(column-1);
	}

	@Override
	public int getColumnType(int column) throws SQLException {
		trace("getColumnType");
		return Types.VARCHAR;
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		trace("getColumnTypeName");
		return "VARCHAR";
	}

	@Override
	public int getPrecision(int column) throws SQLException {
		trace("getPrecision");
		return 0;
	}

	@Override
	public int getScale(int column) throws SQLException {
		trace("getScale");
		return 0;
	}

	@Override
	public String getSchemaName(int column) throws SQLException {
		trace("getSchemaName");
		return null;
	}

	@Override
	public String getTableName(int column) throws SQLException {
		trace("getTableName");
		return _model.getClass().getSimpleName();
	}

	@Override
	public boolean isAutoIncrement(int column) throws SQLException {
		trace("isAutoIncrement");
		return false;
	}

	@Override
	public boolean isCaseSensitive(int column) throws SQLException {
		trace("isCaseSensitive");
		return false;
	}

	@Override
	public boolean isCurrency(int column) throws SQLException {
		trace("isCurrency");
		return false;
	}

	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException {
		trace("isDefinitelyWritable");
		return false;
	}

	@Override
	public int isNullable(int column) throws SQLException {
		trace("isNullable");
		return ResultSetMetaData.columnNoNulls;
	}

	@Override
	public boolean isReadOnly(int column) throws SQLException {
		trace("isReadOnly");
		return true;
	}

	@Override
	public boolean isSearchable(int column) throws SQLException {
		trace("isSearchable");
		return false;
	}

	@Override
	public boolean isSigned(int column) throws SQLException {
		trace("isSigned");
		return false;
	}

	@Override
	public boolean isWritable(int column) throws SQLException {
		trace("isWritable");
		return false;
	}
	
	
	private void trace(String message)
	{
		// The null check comes first so that a missing descriptor turns tracing off instead of
		// being dereferenced.
		if((_desc != null) && _desc.isTraceEnabled())
			System.err.println(message);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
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
