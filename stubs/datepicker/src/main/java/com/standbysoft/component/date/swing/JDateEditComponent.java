/*
 * Stand-in for the commercial date-picker library (com.standbysoft.component.date), which cannot be
 * had: only the members the console calls.
 */
package com.standbysoft.component.date.swing;

import com.standbysoft.component.date.DateSelectionException;
import com.standbysoft.component.date.event.DateListener;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Common base of the date components: a text field showing the selected date in the component's
 * pattern. Text that is a whole date in that pattern is taken as soon as it is typed; Enter, focus
 * loss and commitEdit take it or, when it is not a date, restore the selected date's text.
 * Date listeners are told each time the selected date changes.
 */
public abstract class JDateEditComponent extends JComponent {

	private static final long serialVersionUID = 1L;

	private final JTextField _field = new JTextField(10);
	private DateFormat _format = DateFormat.getDateInstance(DateFormat.MEDIUM);
	private Date _selectedDate = new Date();
	private boolean _emptySelectionAllowed;
	private boolean _showing;

	/**
	 * Builds the text field, showing the current date.
	 */
	protected JDateEditComponent() {
		setLayout(new BorderLayout());
		_format.setLenient(false);
		add(_field, BorderLayout.CENTER);
		_field.addActionListener(e -> commitEdit());
		_field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				commitEdit();
			}
		});
		_field.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				takeCompleteText();
			}

			public void removeUpdate(DocumentEvent e) {
				takeCompleteText();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		showSelectedDate();
	}

	/**
	 * Allows or refuses the empty selection (no date).
	 * @param allowed true to allow it
	 * @throws DateSelectionException when refusing it while nothing is selected
	 */
	public void setEmptySelectionAllowed(boolean allowed) throws DateSelectionException {
		if (!allowed && _selectedDate == null) {
			throw new DateSelectionException("No date is selected, so an empty selection cannot be refused");
		}
		_emptySelectionAllowed = allowed;
	}

	/**
	 * Selects a date and shows it. null clears the selection, but only when empty selection is
	 * allowed; otherwise it is ignored.
	 * @param date the date, or null
	 */
	public void setSelectedDate(Date date) {
		if (date == null && !_emptySelectionAllowed) {
			return;
		}
		select(date);
		showSelectedDate();
	}

	/**
	 * @return the selected date, or null when nothing is selected
	 */
	public Date getSelectedDate() {
		return _selectedDate == null ? null : new Date(_selectedDate.getTime());
	}

	/**
	 * Sets the pattern, in SimpleDateFormat syntax, used to show and to read the date.
	 * @param pattern for example "HH:mm" or "dd/MM/yyyy"
	 */
	public void setDateFormat(String pattern) {
		_format = new SimpleDateFormat(pattern);
		_format.setLenient(false);
		showSelectedDate();
	}

	/**
	 * @param listener told each time the selected date changes
	 */
	public void addDateListener(DateListener listener) {
		listenerList.add(DateListener.class, listener);
	}

	/**
	 * Takes the typed text as the selected date. Text that is not a date, or empty text while
	 * empty selection is refused, is replaced by the selected date's text.
	 */
	public void commitEdit() {
		try {
			// the selection's own text is not read back, which would drop what the pattern hides
			if (!_field.getText().equals(_selectedDate == null ? "" : _format.format(_selectedDate))) {
				select(parse(_field.getText()));
			}
		} catch (DateSelectionException e) {
			// refused: the field shows the selection again
		}
		showSelectedDate();
	}

	/**
	 * Enables or disables the text field along with this component.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		_field.setEnabled(enabled);
	}

	/**
	 * Registers the listener on this component and on its text field, so clicks on the field
	 * reach it too.
	 */
	@Override
	public synchronized void addMouseListener(MouseListener listener) {
		super.addMouseListener(listener);
		_field.addMouseListener(listener);
	}

	/**
	 * Passes the focus to the text field.
	 */
	@Override
	public boolean requestFocusInWindow() {
		return _field.requestFocusInWindow();
	}

	/**
	 * Passes the focus to the text field.
	 */
	@Override
	public void requestFocus() {
		_field.requestFocus();
	}

	/**
	 * @param editable whether the date can be typed
	 */
	protected void setEditable(boolean editable) {
		_field.setEditable(editable);
	}

	/**
	 * Reads text in the component's pattern: the whole text must be one date, and empty text is
	 * the empty selection.
	 */
	private Date parse(String text) throws DateSelectionException {
		if (text.trim().isEmpty()) {
			if (!_emptySelectionAllowed) {
				throw new DateSelectionException("An empty selection is not allowed");
			}
			return null;
		}
		ParsePosition position = new ParsePosition(0);
		Date date = _format.parse(text.trim(), position);
		if (date == null || position.getIndex() != text.trim().length()) {
			throw new DateSelectionException("\"" + text + "\" is not a date in the form " + describeFormat());
		}
		return date;
	}

	private String describeFormat() {
		return _format instanceof SimpleDateFormat ? ((SimpleDateFormat) _format).toPattern() : _format.toString();
	}

	/**
	 * Takes the text while it is typed once it reads back the same in the pattern, so "12/5/2"
	 * waits for the full year.
	 */
	private void takeCompleteText() {
		if (_showing) {
			return;
		}
		try {
			Date date = parse(_field.getText());
			if (date == null || _format.format(date).equals(_field.getText().trim())) {
				select(date);
			}
		} catch (DateSelectionException e) {
			// not a date yet
		}
	}

	/**
	 * Sets the selection and tells the listeners when it changed.
	 */
	void select(Date date) {
		Date old = _selectedDate;
		_selectedDate = date == null ? null : new Date(date.getTime());
		if (old == null ? date != null : !old.equals(date)) {
			EventObject event = new EventObject(this);
			for (DateListener listener : listenerList.getListeners(DateListener.class)) {
				listener.dateChanged(event);
			}
		}
	}

	private void showSelectedDate() {
		String text = _selectedDate == null ? "" : _format.format(_selectedDate);
		if (text.equals(_field.getText())) {
			return;
		}
		_showing = true;
		try {
			_field.setText(text);
		} finally {
			_showing = false;
		}
	}
}
