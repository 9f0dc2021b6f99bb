package com.eltaren.sdk.service;

import java.util.List;
import java.util.Map;

/**
 * Callback for messages from a Nexus Server in the course of service API calls.
 *
 */
public interface FrameResponseObserver {
	/**
	 * Called for both successful and failed completion. Check getException and the result states
	 * to tell them apart.
	 */
	public void responseComplete(FrameResponse response);
	public void responseTimeout(FrameResponse response);
	public void progress(FrameResponse response, int phase, String message, List<Object> data, Map<String, Object> metainfo);
}
