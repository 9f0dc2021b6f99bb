/*
 * Distinguishes two kinds of numeric value: byte amounts and plain counts.
 */
package com.eltaren.admin.util;

public enum NumberType {
	Bytes,
	Count,
}
