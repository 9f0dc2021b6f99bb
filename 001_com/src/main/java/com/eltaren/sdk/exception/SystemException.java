package com.eltaren.sdk.exception;

/**
 * Generic, Unrecoverable Exception from within the Storage Nexus SDK
 * 
 *
 */
public class SystemException extends RuntimeException {

	private static final long serialVersionUID = 7323950221527792050L;

	/**
	 * Creates a new SystemException with the message specified
	 * @param message
	 */
	public SystemException(String message) {
		// Not a NexusAPIException, so handlers that catch only that type do not see these
		// failures.
		super(message);
	}

	/**
	 * Creates a new SystemException with the message and root cause specified
	 * @param message
	 * @param cause
	 */
	public SystemException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Creates a new SystemException with the cause message copied over
	 * @param cause
	 */
	public SystemException(Throwable cause) {
		// SNAPIExceptionFactory uses this form when a mapped exception class cannot be built.
		super(cause);
	}

}
