/*
 * Marks a wrapped SDK exception as a validation failure; the base constructor reads all of its
 * fields.
 */
package com.eltaren.admin.exception;

import com.eltaren.sdk.exception.NexusAPIException;

public class SNAdminValidationException extends SNAbstractException	{

	private static final long serialVersionUID = 377097735344936525L;
	
	public SNAdminValidationException(NexusAPIException e) {
		super(e);
	}

}
