package com.eltaren.sdk.exception;

/**
 * The user has supplied or provided invalid data to the SDK
 * 
 *
 */
public class ValidationException extends NexusAPIException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 */
	public ValidationException(String message) {
		// Carries only a message, and its properties start empty.
		super(message);
	}
}
