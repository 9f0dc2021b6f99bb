package com.eltaren.sdk.nxp;

import com.eltaren.sdk.types.DateTime;

/**
 * Static class responsible for creating date / time specific
 * DateTime objects from the string representations of Dates, Times, 
 * and DateTimes as encoded by the Storage Nexus  
 * 
 *
 */
public class DateTimeParser {
	
	/**
	 * Only the lengths of these patterns drive parsing: 10 for the date, 8 for the time and 19 for
	 * the combined form.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	private static final String TIME_FORMAT = "HH:mm:ss";

	private static final String DATETIME_FORMAT = DATE_FORMAT + " " + TIME_FORMAT; 
	
	/**
	 * Attempts to parse the input string as a date in the format
	 * YYYY-MM-DD and throws a RuntimeException if the operation
	 * fails
	 * @param jabberDateString a string representation of a Jabber Date
	 * @return a new DateTime instance
	 */
	public static DateTime parseDate(String jabberDateString) {
		// All digits are taken as epoch seconds and converted to milliseconds, e.g. "60" gives
		// 60000. An empty string also matches, and parseLong then throws NumberFormatException.
		if (jabberDateString.matches("\\d*")) {
			//Found seconds
			Long seconds = Long.parseLong(jabberDateString);
			return new DateTime(seconds * 1000);
		}
		
		// A 19-character input keeps only its first 10 characters, the date part.
		if (jabberDateString.length() == DATETIME_FORMAT.length()) {
			// Snarf the date
			jabberDateString = jabberDateString.substring(0, DATE_FORMAT.length());
		}
		
		// Any length other than 10 is rejected before the split.
		if (jabberDateString.length() != DATE_FORMAT.length()) {
			throw new RuntimeException("Date string does not contain the correct number of characters");
		}
		
		// Exactly three parts with lengths 4, 2 and 2 are required, so the dashes must sit at
		// positions 4 and 7.
		String[] dateComponents = jabberDateString.split("-");
		
		if (dateComponents.length != 3) {
			throw new RuntimeException("Date string is not in the correct format (YYYY-MM-DD)");
		}
		if (dateComponents[0].length() != 4) {
			throw new RuntimeException("Incorrect number of digits in year component of date string");
		}
		
		if (dateComponents[1].length() != 2) {
			throw new RuntimeException("Incorrect number of digits in month component of date string");
		}
		
		if (dateComponents[2].length() != 2) {
			throw new RuntimeException("Incorrect number of digits in day component of date string");
		}
		
		// Values are not range-checked here. They go to DateTime as given, with the time fields
		// set to zero.
		try {
			int year = Integer.parseInt(dateComponents[0]);
			int month = Integer.parseInt(dateComponents[1]);
			int day = Integer.parseInt(dateComponents[2]);
			return new DateTime(year, month, day, 0, 0, 0);
		} catch (NumberFormatException e) {
			throw new RuntimeException("Could not parse one or more of the date string fields");
		}
	}
	
	/**
	 * Attempts to parse the date passed in the format HH:MM:SS and returns
	 * an instance of DateTime representing the time.
	 * @param jabberTimeString a string representation of a Jabber Time
	 * @return a new DateTime instance
	 */
	public static DateTime parseTime(String jabberTimeString) {
		// A 19-character input keeps everything after index 11, the time part. Unlike parseDate, a
		// string of epoch seconds is not accepted.
		if (jabberTimeString.length() == DATETIME_FORMAT.length()) {
			// Snarf the time
			jabberTimeString = jabberTimeString.substring(DATE_FORMAT.length() + 1);
		}
	
		// Must be exactly 8 characters, i.e. hh:mm:ss.
		if (jabberTimeString.length() != TIME_FORMAT.length()) {
			throw new RuntimeException("DateTime string does not contain the correct number of characters");
		}	
	
		String[] timeComponents = jabberTimeString.split(":");
		
		if (timeComponents.length != 3) {
			throw new RuntimeException("DateTime string is not in the correct format (HH:MM:SS)");
		}
		
		if (timeComponents[0].length() != 2 || timeComponents[1].length() != 2 || timeComponents[2].length() != 2) {
			throw new RuntimeException("At least one of the components in the time string contains the wrong number of characters");
		}
		
		try {
			int hours = Integer.parseInt(timeComponents[0]);
			int minutes = Integer.parseInt(timeComponents[1]);
			int seconds = Integer.parseInt(timeComponents[2]);
			// The date fields are zero, so the result carries only the time.
			return new DateTime(0, 0, 0, hours, minutes, seconds);
		} catch (NumberFormatException e) {
			throw new RuntimeException("Could not parse one or more of the time string components");
		}
	}

	/**
	 * Attempts to create a new instance of DateTime representing both the date and time fields
	 * that are encoded into the input string
	 * @param jabberDateTimeString a string representation of a Jabber DateTime object
	 * @return a new DateTime instance
	 */
	public static DateTime parseDateTime(String jabberDateTimeString) {		
		// All digits are taken as epoch seconds, as in parseDate.
		if (jabberDateTimeString.matches("\\d*")) {
			// Found seconds
			Long seconds = Long.parseLong(jabberDateTimeString);
			return new DateTime(seconds * 1000);
		}
		
		// Only 10 characters (date only) or 19 characters (date and time) are accepted.
		if (jabberDateTimeString.length() != DATETIME_FORMAT.length() && jabberDateTimeString.length() != DATE_FORMAT.length()) {
			throw new RuntimeException("Incorrect number of characters in date time string");
		}
		
		if (jabberDateTimeString.length() == DATE_FORMAT.length()) {
			return parseDate(jabberDateTimeString);
		}
		
		// A single space must separate exactly two parts.
		String[] dateTimeComponents = jabberDateTimeString.split(" ");
		
		if (dateTimeComponents.length != 2) {
			throw new RuntimeException("Date time string is not in the correct format (yyyy-MM-dd hh:mm:ss)");
		}
		
		// Each half is validated again by its own parser and then merged into one DateTime.
		DateTime jt = parseTime(dateTimeComponents[1]);
		DateTime jd = parseDate(dateTimeComponents[0]);
		return new DateTime(jd.getYear(), jd.getMonth(), jd.getDay(), jt.getHour(), jt.getMinute(), jt.getSecond());
	}
}
