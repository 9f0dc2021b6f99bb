package com.eltaren.jdbc;

/**
 * This class is used to convert a type field within a query result set into the best
 * available Java representaion.
 *
 *
 */
public abstract class AbstractTypeConverter 
{
	/**
	 * Dispatch goes by the prefix and suffix of typeName, which must not be null. An INTEGER type
	 * ending in DateTime goes to onDate, not onDateTime.
	 */
	public Object convert(String typeName, String value)
	{
		if (typeName.startsWith("INTEGER"))
		{
			//Date?
			if (typeName.endsWith("DateTime"))
				return onDate(typeName, value);
			else
				return onInteger(typeName, value);
		}
		else if (typeName.startsWith("TEXT"))
		{
			if (typeName.endsWith("DateTime"))
				return onDateTime(typeName, value);
			else if (typeName.endsWith("Date"))
				return onDate(typeName, value);
			else
				return onString(typeName, value);
		}
		else if (typeName.startsWith("REAL"))
		{
			return onDouble(typeName, value);
		}
		else
		{
			// Any other type name gives back the raw string unchanged.
			return value;
		}
	}
	
	protected abstract Object onDate(String type, String value);
	protected abstract Object onDateTime(String type, String value);
	protected abstract Object onInteger(String type, String value);
	protected abstract Object onString(String type, String value);
	protected abstract Object onDouble(String type, String value);
	
}
