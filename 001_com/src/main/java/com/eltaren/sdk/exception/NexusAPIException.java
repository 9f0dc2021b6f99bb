/*
 * Base unchecked exception that carries a string property map with its message; the message is
 * either given directly or formatted from a mask and positional values.
 */
package com.eltaren.sdk.exception;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base type for all exceptions thrown by the SDK
 * 
 *
 */
public class NexusAPIException extends RuntimeException {

	private Map<String,String> _properties;
	
	private static final long serialVersionUID = 1L;

	public NexusAPIException(String message) {
		super(message);			
		_properties = new HashMap<String, String>();
	}

	public NexusAPIException(String messageMask,
			List<String> messageValues, Map<String, String> exceptionProperties) {
		// MessageFormat fills {0}, {1} and so on from messageValues by index; a null list throws
		// NullPointerException here.
		super(MessageFormat.format(messageMask, messageValues.toArray(new Object[]{})));
		_properties = exceptionProperties;
	}

	protected String getExceptionProperty(String key) {
		// Absent keys return null.
		return _properties.get(key);
	}
	
	public Map<String, String> getProperties() {
		return _properties;
	}
}
