/*
 * Stand-in for the commercial date-picker library (com.standbysoft.component.date), which cannot be
 * had: only the members the console calls.
 */
package com.standbysoft.component.date;

/**
 * Thrown when a date selection is refused: text that is not a date in the component's pattern, or
 * an empty selection while empty selection is not allowed.
 */
public class DateSelectionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what was refused
	 */
	public DateSelectionException(String message) {
		super(message);
	}
}
