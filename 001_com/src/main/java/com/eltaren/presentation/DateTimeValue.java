package com.eltaren.presentation;

import com.standbysoft.component.date.event.DateListener;
import com.eltaren.sdk.types.DateTime;

/**
 * 
 * Common interface for components holding a DateTime value
 *
 */
public interface DateTimeValue {

	/*
	 * Set component's value
	 */
	public void setValue(DateTime date);
	
	/*
	 * Get the component's value
	 */
	public DateTime getValue();
	
	/*
	 * Add a date listener to this component
	 */
	public void addDateListener(DateListener dl);
	
	/*
	 * Commit the current edit
	 */
	public void commitEdit();
}
