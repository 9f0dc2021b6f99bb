/*
 * Null-tolerant equality and a three-way long comparison that returns exactly -1, 0 or 1.
 */
package de.dordatro.q.common;

public class QCompareUtils {

	public static boolean areEqual(final Object o1, final Object o2) {
		// Two nulls are equal, and a null first argument equals only null.
		return o1 == o2 || (o1 != null && o1.equals(o2));
	}

	public static int compare(final long l1, final long l2) {
		if (l1 == l2) {
			return 0;
		}
		if (l1 > l2) {
			return 1;
		}
		return -1;
	}

}
