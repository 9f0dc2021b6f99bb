/*
 * Wraps a millisecond span and formats it as localized captions, largest unit first: toString
 * writes the biggest nonzero unit among days, hours and minutes, then recurses on what is left,
 * falling through to seconds.
 */
package com.eltaren.admin.util;

public class Interval {

	public static final double MILLIS_IN_MINUTE = 60*1000;
	public static final double MILLIS_IN_HOUR = MILLIS_IN_MINUTE * 60;
	public static final double MILLIS_IN_DAY = MILLIS_IN_HOUR * 24;
	
	private long _millis;
	
	public Interval(long millis) {
		_millis = millis;
	}
	
	public int getSeconds() {
		return (int)((double)_millis / 1000);
	}
	
	public int getMinutes() {
		return (int)((double)_millis / MILLIS_IN_MINUTE);
	}
	
	public int getHours() {
		return (int)((double)_millis / MILLIS_IN_HOUR);
	}
	
	public int getDays() {
		return (int)((double)_millis / MILLIS_IN_DAY);
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		appendString(sb);
		
		return sb.toString();
	}

	/**
	 * Example: 90061000 ms gives 1 day, leaving 3661000, then 1 hour, leaving 61000, then 1
	 * minute, leaving 1000, then 1 second, each caption followed by a space.
	 */
	private void appendString(StringBuilder sb) {
		
		int days = getDays();
		Interval remainder = null;
		
		if (days > 0) {
			if (days == 1) {
				sb.append(Utils.localizeCaption("[lbl.day]", days));
			} else {
				sb.append(Utils.localizeCaption("[lbl.days]", days));
			}
			sb.append(" ");
			remainder = new Interval(_millis - (long)(days * MILLIS_IN_DAY));
		} else {
			
			int hours = getHours();
			if (hours > 0) {
				if (hours == 1) {
					sb.append(Utils.localizeCaption("[lbl.hour]", hours));
				} else {
					sb.append(Utils.localizeCaption("[lbl.hours]", hours));
				}
				sb.append(" ");
				remainder = new Interval(_millis - (long)(hours * MILLIS_IN_HOUR));
			} else {
				
				int mins = getMinutes();
				if (mins > 0) {
					
					if (mins == 1) {
						sb.append(Utils.localizeCaption("[lbl.minute]", mins));
					} else {
						sb.append(Utils.localizeCaption("[lbl.minutes]", mins));
					}
					sb.append(" ");
					remainder = new Interval(_millis - (long)(mins * MILLIS_IN_MINUTE));
					
				} else {
					// Reached for any span under a minute, including zero or negative ones.
					int secs = getSeconds();
					
					if (secs == 1) {
						sb.append(Utils.localizeCaption("[lbl.second]", secs));
					} else {
						sb.append(Utils.localizeCaption("[lbl.seconds]", secs));
					}
					sb.append(" ");
				}
			}
		}
		
		// A zero remainder, as after exactly one hour, still recurses into the seconds branch and
		// adds a 0-second caption.
		if (remainder != null) {
			sb.append(remainder.toString());
		}
	}
}
