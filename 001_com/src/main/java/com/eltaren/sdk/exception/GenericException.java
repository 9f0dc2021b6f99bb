package com.eltaren.sdk.exception;

import java.util.List;
import java.util.Map;

/**
 * Thrown when the exception does not have a native Java type
 * associated with it. The name of the exception is returned.
 * @see GenericException#getWireName()
 */
public class GenericException extends NexusAPIException {

	/**
	 * Keeps the exception name as received, because no mapped Java class carries it.
	 */
	private String _wireName;
	
	private static final long serialVersionUID = -1040623562153790611L;

	/**
	 * @param message
	 * @param wireName
	 */
	public GenericException(String message, String wireName) {
		super(message);
		_wireName = wireName;
	}

	/**
	 * @param messageMask
	 * @param messageValues
	 * @param exceptionProperties
	 * @param wireName
	 */
	public GenericException(String messageMask, List<String> messageValues,
			Map<String, String> exceptionProperties, String wireName) {
		// The base class formats the mask with the values into the message.
		super(messageMask, messageValues, exceptionProperties);
		_wireName = wireName;
	}

	public String getWireName() {
		return _wireName;
	}
}
