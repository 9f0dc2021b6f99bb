/*
 * Stand-in for the commercial date-picker library (com.standbysoft.component.date), which cannot be
 * had: only the members the console calls.
 */
package com.standbysoft.component.date.event;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Told when the selected date of a date component changes.
 */
public interface DateListener extends EventListener {

	/**
	 * Called after the selected date changed, by typing, picking or setting it.
	 * @param event its source is the date component
	 */
	void dateChanged(EventObject event);
}
