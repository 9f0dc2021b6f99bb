/*
 * Contract for components that expose one string value for reading and writing.
 */
package com.eltaren.presentation;

public interface TextValue {
	public void setValue(String value);
	public String getValue();
}
