/*
 * Accepts classes, including abstract ones, that implement ITypeMarshaller, and rejects every
 * interface, ITypeMarshaller itself included.
 */
package com.eltaren.sdk.nxp;

import com.eltaren.util.ClassFilter;

class TypeMarshallerFilter implements ClassFilter
{
	public boolean accept(Class<?> clazz)
	{
		return ITypeMarshaller.class.isAssignableFrom(clazz) && clazz.isInterface() == false;
	}

	public String getDescription()
	{
		return "Accept only implementors of ITypeMarshaller";
	}
}
