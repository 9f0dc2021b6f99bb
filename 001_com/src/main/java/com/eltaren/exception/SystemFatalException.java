package com.eltaren.exception;

/**
 * Indicates a unrecoverable internal error.  We'll do our best but the
 * enclosing application should feel scared.
 *
 *
 */
public class SystemFatalException extends java.lang.RuntimeException 
{
	/**
	 * Unchecked, so code such as DataSourceDescriptor.trace can throw it from methods that declare
	 * no checked exceptions.
	 */
	private static final long serialVersionUID = 1L;

	public SystemFatalException()
	{
		super();
	}

	public SystemFatalException(String message, Throwable cause)
	{
		super(message, cause);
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
