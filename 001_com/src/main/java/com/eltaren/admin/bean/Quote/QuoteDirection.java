/*
 * Corner of the bubble that the speech tail points toward.
 */
package com.eltaren.admin.bean.Quote;

public enum QuoteDirection {
	UPPERLEFT, UPPERRIGHT, LOWERLEFT, LOWERRIGHT
}
