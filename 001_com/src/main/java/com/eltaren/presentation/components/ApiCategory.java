/*
 * Names three API kinds: GET, SET and DELTA.
 */
package com.eltaren.presentation.components;

public enum ApiCategory{
	GET,
	SET,
	DELTA
}
