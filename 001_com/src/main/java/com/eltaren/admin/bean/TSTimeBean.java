/*
 * Time-of-day editor built on one text field that reads and writes times as hh:mm. setValue writes
 * the formatted time and keeps the value as a baseline. getValue parses whatever text is present,
 * and isDirty compares the parsed text against that baseline.
 */
package com.eltaren.admin.bean;

import com.standbysoft.component.date.event.DateListener;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATextField;
import com.eltaren.presentation.DateTimeValue;
import com.eltaren.sdk.types.DateTime;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class TSTimeBean extends AAPanel implements DateTimeValue {

	private AATextField _time;
	private DateTime _value;

	private static final long serialVersionUID = 5640370675399992170L;

	public TSTimeBean() {
		setLayout(new BorderLayout());

		_time = new AATextField();
		_time.setPreferredSize(new Dimension(50, 20));

		add(_time);
	}

	public String getEncodedValue() {
		return encodedate(getValue());
	}

	public DateTime getValue() {

		// Empty text and text that fails to parse both yield a new default DateTime instead of an
		// error.
		if (_time.getText()!=null && !_time.getText().equals("")) {
			try {
				return decodeDate(_time.getText());
			} catch (Exception exc) {
				return new DateTime();
			}
		} else {
			return new DateTime();			
		}
	}

	/**
	 * The stored value is the baseline isDirty compares against; null clears the field.
	 */
	public void setValue(DateTime date) { 
		_value = date;
		if (date!=null) {
			_time.setText(encodedate(_value));
		} else {
			_time.setText(null);			
		}
	}

	public boolean isDirty() {
		if (_value==null && (_time.getText()==null ||_time.getText().equals(""))) {
			return false; // null eq null, empty eq empty
		} else {
			// A parse failure, or text that decodes to null, counts as changed.
			try {
				DateTime parsed = decodeDate(_time.getText());
				return parsed==null || !parsed.equals(_value);
			} catch (Exception exc) {
				return true;
			}
		}
	}

	/**
	 * Decodes a DateTime of hh[:mm] or hhmm
	 * @param decode a String in the above format
	 * @return a valid DateTime
	 */
	private static DateTime decodeDate(String decode) {

		// Worked inputs: "9:05" gives 9:05, and "7" gives 7:00. "45" is over 23, so it becomes
		// 0:45. "930" splits into hour "9" and minute "30". More than one colon gives a new
		// default DateTime. Non-numeric parts throw NumberFormatException, which getValue and
		// isDirty catch.
		DateTime returned = null;
		if (decode!=null) {

			if (decode.contains(":")) {
				String[] splits = decode.split(":");
				if (splits.length>2) {
					returned = new DateTime();
				} else {
					returned = new DateTime(0,0,0, //day,month,year unused
							Integer.parseInt(splits[0]), // hour
							Integer.parseInt(splits[1]), // minute
							0);
				}
			} else {

				if (decode.length()<=2) {
					int value = Integer.parseInt(decode);

					// if > 23 (and less than 100) asume user means 0 <hours> <value> 
					if (value>23) { 
						returned = new DateTime(0,0,0, //day,month,year unused
								0, // hour
								value, // minute
								0);
					} else { // else a valid hour 
						returned = new DateTime(0,0,0, //day,month,year unused
								value, // hour
								0, // minute
								0);
					}
				} else {
					int size = decode.length();
					returned = new DateTime(0,0,0, //day,month,year unused
							Integer.parseInt(decode.substring(0,size-2)), // hour
							Integer.parseInt(decode.substring(size-2)), // minute
							0);
				}
			}
		}
		return returned;
	}

	/**
	 * Pads each part to two digits, so hour 9 and minute 5 give "09:05".
	 */
	private static String encodedate(DateTime encode) {
		String hour = Integer.toString(encode.getHour());
		if (hour.length()==1) { hour = "0"+hour; }
		String minute = Integer.toString(encode.getMinute());
		if (minute.length()==1) { minute = "0"+minute; }
		return hour + ":" + minute;
	}

	public AATextField getEditorComponent() {
		return _time;
	}

	public void settextSelected() {
		if (_time.getText()!=null) {
			_time.selectAll();
		}
	}

	/**
	 * Registers nothing; the value is read from the text field whenever getValue is called.
	 */
	public void addDateListener(DateListener listener) {
	}

	public void commitEdit() {
	}
}
