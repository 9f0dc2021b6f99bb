/*
 * Wraps a column type name; it counts as numeric only when the lowercased name contains "integer".
 */
package com.eltaren.admin.model;

public class ColumnDataType {

	private String _type;
	
	public ColumnDataType(String type){
		_type = type;
	}
	
	public boolean isNumeric() {
		return _type.toLowerCase().contains("integer"); 
	}
	
	@Override
	public String toString(){
		return _type;
	}
}
