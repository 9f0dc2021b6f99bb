package com.eltaren.sdk.service;

/**
 * State of a result based on server feedback.
 *
 */
public enum ResultState {
	pending,
	success,
	exception,
	/**
	 * Counts as unfinished, like pending, when the response state is worked out.
	 */
	progress
}
