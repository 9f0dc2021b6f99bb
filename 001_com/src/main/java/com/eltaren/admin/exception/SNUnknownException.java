/*
 * Wraps an unrecognized SDK exception, keeping its message but always reporting "Unknown" as field
 * and value, even after the setters run.
 */
package com.eltaren.admin.exception;

import com.eltaren.sdk.exception.NexusAPIException;

public class SNUnknownException extends SNAbstractException	{

	private static final long serialVersionUID = 1260341957947660389L;

	public SNUnknownException(NexusAPIException e) {
		super(e);
	}

	@Override
	public String getErrorField() {
		return "Unknown";
	}

	@Override
	public String getErrorValue() {
		return "Unknown";
	}

}
