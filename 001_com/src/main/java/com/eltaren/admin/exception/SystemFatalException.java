/*
 * Unchecked exception whose no-argument, message and cause constructors pass straight to
 * RuntimeException.
 */
package com.eltaren.admin.exception;

public class SystemFatalException extends RuntimeException
{
	private static final long serialVersionUID = 3390271835038954933L;

	public SystemFatalException()
	{
		super();
	}

	public SystemFatalException(String message)
	{
		super(message);
	}

	public SystemFatalException(Throwable cause)
	{
		super(cause);
	}

}
