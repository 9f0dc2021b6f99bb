package com.eltaren.admin.bean;

/**
 * Result of RegularExpression.parse: the pattern text and whether negation was flagged.
 */
class RegexOptions{
	public String Pattern;
	public boolean NotMode;
}
