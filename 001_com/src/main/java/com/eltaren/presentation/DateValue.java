package com.eltaren.presentation;

import java.util.Date;

/**
 * 
 * Common interface for components holding a date value
 *
 */
public interface DateValue {
	/**
	 * Setting a date value.
	 * @param date the date
	 */
	public void setValue(Date date);
	
	/**
	 * Returning the date value.
	 * @return the date
	 */
	public Date getValue();
}
