package com.eltaren.admin.util;

import com.eltaren.util.KeyValuePair;

/**
 * Two values held together. The first is also the key and the second the value, so a Pair can
 * be read either way.
 */
public class Pair<A, B> extends KeyValuePair<A, B> {

	public Pair(A first, B second) {
		super(first, second);
	}

	/**
	 * The first value, the same as getKey()
	 */
	public A first() {
		return getKey();
	}

	/**
	 * The second value, the same as getValue()
	 */
	public B second() {
		return getValue();
	}
}
