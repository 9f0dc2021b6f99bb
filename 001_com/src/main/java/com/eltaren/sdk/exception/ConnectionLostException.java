package com.eltaren.sdk.exception;

/**
 * Thrown when the connection to the server has been lost.
 * 
 *
 */
public class ConnectionLostException extends NexusAPIException {

	private static final long serialVersionUID = -183454269797482822L;

	/**
	 * Supplies a fixed message so callers need not give one.
	 */
	public ConnectionLostException() {
		super("The connection to the server has been lost");
	}

	/**
	 * @param message
	 */
	public ConnectionLostException(String message) {
		super(message);
	}
}
