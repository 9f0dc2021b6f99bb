/*
 * Stand-in for the commercial date-picker library (com.standbysoft.component.date), which cannot be
 * had: only the members the console calls.
 */
package com.standbysoft.component.date.swing;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JPopupMenu;

/**
 * The drop-down of a JDatePicker: a month view whose chosen day becomes the picker's date.
 */
public class DatePickerPopup extends JPopupMenu {

	private static final long serialVersionUID = 1L;

	private final JMonthView _monthView = new JMonthView();

	/**
	 * @param picker the picker that takes the chosen day
	 */
	DatePickerPopup(JDatePicker picker) {
		add(_monthView);
		_monthView.addActionListener(e -> {
			Calendar day = Calendar.getInstance();
			day.setTime(_monthView.getChosenDay());
			Date selected = picker.getSelectedDate();
			if (selected != null) {
				Calendar time = Calendar.getInstance();
				time.setTime(selected);
				day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
				day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
				day.set(Calendar.SECOND, time.get(Calendar.SECOND));
				day.set(Calendar.MILLISECOND, time.get(Calendar.MILLISECOND));
			}
			picker.pick(day.getTime());
		});
	}

	/**
	 * @return the month view shown in the drop-down
	 */
	public JMonthView getMonthView() {
		return _monthView;
	}
}
