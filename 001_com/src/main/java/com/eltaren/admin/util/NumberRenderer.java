package com.eltaren.admin.util;

import java.text.DecimalFormat;

/**
 * Renders a number short, in the largest unit it reaches: bytes as B, KB, MB, GB, TB or PB and
 * counts as plain, K, M, G, T or P. Each unit is precision times the one before (1024 or 1000);
 * scaled values have two decimals, values below one unit none. For example, with precision 1024,
 * 1536 bytes render as "1.50 KB" and 512 as "512 B".
 */
public class NumberRenderer {

	private static final String[] BYTE_UNITS = { "B", "KB", "MB", "GB", "TB", "PB" };
	private static final String[] COUNT_UNITS = { "", "K", "M", "G", "T", "P" };

	private NumberType _type;
	private long _precision;

	/**
	 * @param type Bytes or Count
	 * @param precision the size of one unit in the unit below it, such as 1024 or 1000
	 */
	public NumberRenderer(NumberType type, int precision) {
		_type = type;
		_precision = precision;
	}

	/**
	 * The value with its unit, such as "1.50 KB" or "2.00 M"; the sign is kept.
	 */
	public String render(long value) {
		String[] units = _type == NumberType.Bytes ? BYTE_UNITS : COUNT_UNITS;
		long magnitude = Math.abs(value);
		int unit = 0;
		double divisor = 1;
		while (unit < units.length - 1 && magnitude >= divisor * _precision) {
			divisor *= _precision;
			unit++;
		}
		String number = unit == 0 ? Long.toString(value) : new DecimalFormat("0.00").format(value / divisor);
		return units[unit].isEmpty() ? number : number + " " + units[unit];
	}
}
