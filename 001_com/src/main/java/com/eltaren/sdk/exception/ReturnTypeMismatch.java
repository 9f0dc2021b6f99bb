package com.eltaren.sdk.exception;

/**
 * Exception for when the return type encountered does not match
 * the expected value that we expect in the SNAPI for that particular
 * operation.
 * 
 *
 */
public class ReturnTypeMismatch extends NexusAPIException {

	private static final long serialVersionUID = 7693291101371468759L;

	/**
	 * Both names are quoted in the message, e.g. "Expected 'String', got 'Long'".
	 */
	public ReturnTypeMismatch(String expected, String got) {
		super("Unexpected return type encountered. Expected '" + expected + "', got '" + got + "'");
	}
}
