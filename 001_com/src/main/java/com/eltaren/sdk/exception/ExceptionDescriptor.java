/*
 * Gathers exception details into one holder: message mask, message values, properties and
 * exception name. The details come either from an API result or from an exception frame, so an
 * ExceptionFactory can build the thrown exception the same way for both sources.
 */
package com.eltaren.sdk.exception;

import com.eltaren.sdk.nxp.ExceptionFrame;
import com.eltaren.sdk.service.APIResult;

import java.util.List;
import java.util.Map;

public class ExceptionDescriptor {
	private String _messageMask;
	private List<String> _messageValues;
	private Map<String, String> _exceptionProperties;
	private String _exceptionName;
	
	/**
	 * @param result
	 */
	public ExceptionDescriptor(APIResult result) {
		_messageMask = result.getMessageMask();
		_messageValues = result.getMessageValues();
		_exceptionProperties = result.getExceptionProperties();
		_exceptionName = result.getExceptionName();
	}

	/**
	 * @param frame
	 */
	public ExceptionDescriptor(ExceptionFrame frame) {
		// The frame's message becomes the mask. ExceptionFrame has already checked that the
		// message and name are strings, the values are a list and the properties are a map, so
		// these getters return values of the expected shape.
		_messageMask = frame.getExceptionMessage();
		_messageValues = frame.getExceptionMessageValues();
		_exceptionProperties = frame.getExceptionProperties();
		_exceptionName = frame.getExceptionName();
	}

	/**
	 * @return the exceptionName
	 */
	public String getExceptionName() {
		return _exceptionName;
	}

	/**
	 * @return the exceptionProperties
	 */
	public Map<String, String> getExceptionProperties() {
		return _exceptionProperties;
	}

	/**
	 * @return the messageMask
	 */
	public String getMessageMask() {
		return _messageMask;
	}

	/**
	 * @return the messageValues
	 */
	public List<String> getMessageValues() {
		// The returned list is later passed to MessageFormat as positional arguments, so the value
		// at index 0 fills {0}, index 1 fills {1}, and so on.
		return _messageValues;
	}
		
}
