/*
 * Stand-in for the commercial date-picker library (com.standbysoft.component.date), which cannot be
 * had: only the members the console calls.
 */
package com.standbysoft.component.date.swing;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JButton;

/**
 * A date field with a button that drops down a month view to pick the date from.
 */
public class JDatePicker extends JDateEditComponent {

	private static final long serialVersionUID = 1L;

	private final JButton _button = new JButton("\u25BE");
	private final DatePickerPopup _popup;

	/**
	 * Builds the picker showing the current date.
	 * @param editable whether the date may also be typed; when false it is only picked
	 */
	public JDatePicker(boolean editable) {
		super();
		setEditable(editable);
		_popup = new DatePickerPopup(this);
		_button.setMargin(new Insets(0, 2, 0, 2));
		_button.setFocusable(false);
		_button.addActionListener(e -> showPopup());
		add(_button, BorderLayout.EAST);
	}

	/**
	 * @return the drop-down that holds the month view
	 */
	public DatePickerPopup getPopup() {
		return _popup;
	}

	/**
	 * Enables or disables the field and the drop-down button.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		_button.setEnabled(enabled);
	}

	/**
	 * Takes a date picked in the month view and closes the drop-down.
	 */
	void pick(Date date) {
		_popup.setVisible(false);
		setSelectedDate(date);
	}

	private void showPopup() {
		commitEdit();
		Date selected = getSelectedDate();
		_popup.getMonthView().show(selected == null ? new Date() : selected, selected);
		_popup.show(this, 0, getHeight());
	}
}
