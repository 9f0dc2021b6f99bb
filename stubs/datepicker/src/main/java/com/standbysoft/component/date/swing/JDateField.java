/*
 * Stand-in for the commercial date-picker library (com.standbysoft.component.date), which cannot be
 * had: only the members the console calls.
 */
package com.standbysoft.component.date.swing;

/**
 * A text field holding one date (or time) in the pattern set by setDateFormat.
 */
public class JDateField extends JDateEditComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Builds the field showing the current date.
	 */
	public JDateField() {
		super();
	}
}
