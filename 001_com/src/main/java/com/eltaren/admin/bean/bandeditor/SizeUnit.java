/*
 * Byte units whose ordinal is the power of the kilobyte multiplier.
 */
package com.eltaren.admin.bean.bandeditor;

public enum SizeUnit {

	B, 
	KB,
	MB,
	GB,
	TB,
	PB;
	
}
