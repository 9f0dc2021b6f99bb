package com.eltaren.sdk.nxp;

import com.eltaren.sdk.exception.SystemException;
import com.eltaren.sdk.types.DateTime;

import java.io.IOException;
import java.lang.reflect.Method;

public class IPEProtocolMarshaller extends PythonMarshaller implements ITypeMarshaller{
	
	public IPEProtocolMarshaller() {
		super();
	}

	/**
	 * Every decoded tuple is treated as a special type, so its first element must be a type name.
	 */
	@Override
	protected Object unpickleObject() throws IOException {
		Object object = super.unpickleObject();
		
		if (object instanceof Tuple) {
			object = convertSpecialType((Tuple<? extends Object>)object);
		}
		
		return object; 
	}
	
	@Override
	protected void pickleUnknownType(final Object obj,
			final StringBuilder builder){
		// Enums are written by toString, booleans as the characters '1' or '0', and DateTime as a
		// string.
		if(obj instanceof Enum){
			builder.append(obj.toString());
		} else if (obj instanceof Boolean){
			builder.append((Boolean)obj ? '1' : '0');

		} else if (obj instanceof DateTime){						
			//Write obj as a string specifier 
			pickleString(((DateTime)obj).toString(), builder);
		
		} else{
			//Not a known type so write it to the SuperClass
			super.pickleUnknownType(obj, builder);
		}
	}
	
	private Object convertSpecialType(Tuple<? extends Object> tupleSpecialType) {
		//Special type format is a 2-tuple of TYPENAME, VALUE or a 3-tuple in the enum case
		String typeName = (String)tupleSpecialType.get(0);
		// A null value returns null for any type name, before the name is checked.
		Object payloadObject = tupleSpecialType.get(1);
		Object returnObject;
		
		//Check for null
		if(payloadObject == null) {
			//Return null for null type requests
			return null;
		}

		//Convert to Enum or boolean based on the required type of operation
		if (typeName.equals("enum")) {
			// An enum tuple is (enum, name, value). For example, ("enum", "Disk", "OK") calls
			// com.eltaren.sdk.DiskType.valueOf("OK").
			if (tupleSpecialType.size() != 3) {
				throw new RuntimeException("Expected special type tuple to contain three elements. '" + tupleSpecialType.toString() + "'");
			}
			try {
				Class enumType = Class.forName("com.eltaren.sdk." + tupleSpecialType.get(1) + "Type");
				Method findMethod = enumType.getMethod("valueOf", String.class);
				if (findMethod == null) {
					throw new RuntimeException("Could not locate a 'valueOf' method on class " + enumType.getCanonicalName());
				}
				returnObject = findMethod.invoke(null, tupleSpecialType.get(2));
			} catch (Exception ex) {
				// No usable enum type for this value, so return it back as a raw string
				returnObject = tupleSpecialType.get(2).toString();
			}
		} else if (typeName.equals("boolean")) {
			try {
				// The value must be a Long, and any nonzero value is true. Other types fail with a
				// RuntimeException.
				returnObject = new Boolean(((Long)payloadObject).longValue() == 0 ? false : true);

			} catch (Exception ex) {
				throw new RuntimeException("Failed to marshal boolean type");
			}
		} 
		else if (typeName.equals("date")) {
			// The value's toString is parsed, so digit strings are read as epoch seconds for date
			// and datetime.
			returnObject = DateTimeParser.parseDate(payloadObject.toString());
		} 
		else if (typeName.equals("time")) {
			returnObject = DateTimeParser.parseTime(payloadObject.toString());
		} 
		else if (typeName.equals("datetime")) {
			returnObject = DateTimeParser.parseDateTime(payloadObject.toString());
		} 
		else {
			// Unknown type names raise SystemException.
			throw new SystemException("Unhandled 'special' type '" + typeName + "'");
		}
		
		return returnObject;
	}
	
	/* (non-Javadoc)
	 * @see com.eltaren.sdk.nxp.ITypeMarshaller#isFrame(java.lang.String)
	 */
	@Override
	public boolean isFrame(final String string) {
		// Only the first character is checked, so leading whitespace gives false.
		return string.startsWith("[");
	}

}
