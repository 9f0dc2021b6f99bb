/*
 * Maps query-result type names to java.sql.Types codes through one private shared instance whose
 * callbacks each return a fixed code.
 */
package com.eltaren.jdbc;

import java.sql.Types;

public class SQLTypeConverter extends AbstractTypeConverter
{
	private static SQLTypeConverter _instance = new SQLTypeConverter();
	private SQLTypeConverter() {}
	
	public static int convert(String type)
	{
		// The value argument is null, since the callbacks ignore it; the result must be an
		// Integer.
		return (Integer) _instance.convert(type,null);
	}
	
	@Override
	protected Object onDate(String name, String value)
	{
		return Types.DATE;
	}


	@Override
	protected Object onInteger(String name, String value)
	{
		return Types.BIGINT;
	}

	@Override
	protected Object onString(String name, String value)
	{
		return Types.VARCHAR;
	}

	@Override
	protected Object onDouble(String name, String value)
	{
		return Types.FLOAT;
	}

	@Override
	protected Object onDateTime(String name,String value)
	{
		return Types.TIMESTAMP;
	}
}
