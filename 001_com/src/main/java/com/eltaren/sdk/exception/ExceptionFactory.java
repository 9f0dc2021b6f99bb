/*
 * Turns an ExceptionDescriptor into the SDK exception to throw.
 */
package com.eltaren.sdk.exception;

public interface ExceptionFactory {
	NexusAPIException newException(ExceptionDescriptor exceptionDetail);
}
