package com.eltaren.sdk.types;

import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Objects;

/**
 * Storage format for a nexus server datetime.
 *
 */
public class DateTime {
	private int _year;
	private int _month;
	private int _day;
	private int _hour;
	private int _minute;
	private int _second;
	
	/**
	 * All fields are zero, which toDate maps to January of year 0.
	 */
	public DateTime() { this(0,0,0,0,0,0);	}
	public DateTime(int year, int month, int day, int hour, int minute, int second) {
		_year = year;
		_month = month;
		_day = day;
		_hour = hour;
		_minute = minute;
		_second = second;
	}
	
	public DateTime(long timestamp) {
		// The default time zone decides the fields.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		
		_year = cal.get(Calendar.YEAR);
		// Calendar months start at 0; this class stores them starting at 1, so January is 1.
		_month = cal.get(Calendar.MONTH) + 1;
		_day = cal.get(Calendar.DAY_OF_MONTH);
		_hour = cal.get(Calendar.HOUR_OF_DAY);
		_minute = cal.get(Calendar.MINUTE);
		_second = cal.get(Calendar.SECOND);
	}

	public int getYear() { return _year; }
	public int getMonth() { return _month;}
	public int getDay() { return _day; }
	public int getHour() { return _hour;}
	public int getMinute() { return _minute; }
	public int getSecond() { return _second; }
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
		// Fields are zero-padded. A year of 5 and a month of 3 print as 0005-03.
		formatter.format("%04d-%02d-%02d %02d:%02d:%02d", _year, _month, _day, _hour, _minute, _second);
		return builder.toString();
	}
	
	public String toDateString() {
		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
		formatter.format("%04d-%02d-%02d", _year, _month, _day);
		return builder.toString();
	}
	
	public String toTimeString() {
		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
		formatter.format("%02d:%02d:%02d", _hour, _minute, _second);
		return builder.toString();
	}
	
	public Date toDate() {
		Calendar cal = Calendar.getInstance();
		// The month is shifted back to Calendar's 0-based form, and a month of 0 maps to January
		// instead of becoming -1. Milliseconds are set to zero so equal DateTimes give equal Dates.
		cal.set(_year, _month==0?0:_month-1, _day, _hour, _minute, _second);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	/**
	 * Compares two DateTime objects by year, month, day, hour, minute, then second
	 * @param object The object to compare to this object
	 */
	@Override
	public boolean equals(Object object){
		//if they are the same
		if (object == this) {
			return true;
		}
		
		if (object instanceof DateTime) {
			DateTime dt = (DateTime)object;
			// All six fields must match, which keeps equals consistent with hashCode.
			return (dt._year == this._year &&
					dt._month == this._month &&
					dt._day == this._day &&
					dt._hour == this._hour &&
					dt._minute == this._minute &&
					dt._second == this._second);
		}
		//anything other than a DateTime object is not the same as one.
		return false;
	}
	
	/**
	 * Hash code built from the same fields as equals, so equal DateTime objects hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(_year, _month, _day, _hour, _minute, _second);
	}
}
