package com.eltaren.sdk.exception;

import java.util.List;
import java.util.Map;

/**
 * Type definition for "InvalidSessionException" in the SNAPI. This
 * exception is thrown if operations are attempted on an active session
 * after the session has either ended or no longer exists on the server.
 * 
 *
 */
public class InvalidSessionException extends NexusAPIException {

	private static final long serialVersionUID = 5012370955320969805L;

	/**
	 * This form gives a fixed message. The three-argument form matches the constructor the factory
	 * looks up by reflection.
	 */
	public InvalidSessionException() {
		super("Current nexus session is invalid!");
	}

	/**
	 * @param messageMask
	 * @param messageValues
	 * @param exceptionProperties
	 */
	public InvalidSessionException(String messageMask,
			List<String> messageValues, Map<String, String> exceptionProperties) {
		super(messageMask, messageValues, exceptionProperties);
	}
}
