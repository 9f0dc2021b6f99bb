/*
 * Checked exception with four constructors that only forward a message, a cause, both or neither
 * to Exception; it adds no fields or behaviour.
 */
package com.eltaren.presentation;

public class AWTThreadException extends Exception{
	
	private static final long serialVersionUID = -8839942263786543471L;

	public AWTThreadException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public AWTThreadException()
	{
		super();
	}
	
	public AWTThreadException(String message)
	{
		super(message);
	}
	
	public AWTThreadException(Throwable cause)
	{
		super(cause);
	}
}
