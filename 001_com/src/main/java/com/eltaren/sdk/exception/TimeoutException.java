package com.eltaren.sdk.exception;

import com.eltaren.sdk.service.FrameResponse;

/**
 * Thrown when the timeout for a given request has been exceeded
 */
public class TimeoutException extends NexusAPIException {

	private FrameResponse _response;
	private static final long serialVersionUID = 1L;
	/**
	 * @param response 
	 * 
	 */
	public TimeoutException(FrameResponse response) {
		// Keeps the response so callers can inspect it after the timeout.
		super("The request timed out");
		_response = response;
	}

	/**
	 * @return response
	 */
	public FrameResponse getFrameResponse() {
		return _response;
	}

}
