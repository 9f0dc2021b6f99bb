/*
 * Wraps a NexusAPIException from the SDK, taking over its localized message and reading the
 * argument name and value from its properties map under the keys "ArgumentName" and
 * "ArgumentValue". Subclasses pass the SDK exception to the package-private constructor, and the
 * setters let callers overwrite what was read.
 */
package com.eltaren.admin.exception;

import com.eltaren.sdk.exception.NexusAPIException;

import java.util.Map;

public class SNAbstractException extends NexusAPIException {

	private static final long serialVersionUID = 1260341957947660389L;
	private String _errorField;
	private String _errorValue;
	private String _errorMessage;
	private Map<String, String> _properties;
	
	SNAbstractException(NexusAPIException s) {
		super(s.getLocalizedMessage());
		_properties = s.getProperties();
		_errorField = _properties.get("ArgumentName");
		_errorValue = _properties.get("ArgumentValue");
		_errorMessage = s.getMessage();
	}

	public String getErrorField() {
		return _errorField;
	}

	public void setErrorField(String errorField) {
		_errorField = errorField;
	}

	public String getErrorMessage() {
		return _errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		_errorMessage = errorMessage;
	}

	public String getErrorValue() {
		return _errorValue;
	}

	public void setErrorValue(String errorValue) {
		_errorValue = errorValue;
	}
	
}
