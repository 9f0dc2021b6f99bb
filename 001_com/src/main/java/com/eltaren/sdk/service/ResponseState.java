package com.eltaren.sdk.service;

/**
 * State of a response based on zero, some or all results posted.
 *
 */
public enum ResponseState {
	Pending,
	CompleteSuccess,
	/**
	 * Reached as soon as any result fails, even if others are still pending.
	 */
	CompleteException
}
