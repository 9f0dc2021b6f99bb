/*
 * Clamps a value into the closed range from min to max, for ints and doubles.
 */
package de.dordatro.q.common;

public class QIntervalUtils {

	/**
	 * If min exceeds max, a test below min returns min, so the result can exceed max.
	 */
	public static int enforceInterval(final int min, final int test, final int max) {
		if (test < min) {
			return min;
		}
		if (test > max) {
			return max;
		}

		return test;
	}

	/**
	 * A NaN test fails both comparisons and is returned unchanged.
	 */
	public static double enforceInterval(final double min, final double test, final double max) {
		if (test < min) {
			return min;
		}
		if (test > max) {
			return max;
		}

		return test;
	}

}
