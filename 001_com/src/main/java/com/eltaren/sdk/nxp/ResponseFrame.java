/*
 * A response frame built from control items and payload that have already been parsed; it only
 * fixes the frame type.
 */
package com.eltaren.sdk.nxp;

import java.util.List;
import java.util.Map;

public class ResponseFrame extends Frame
{
	protected ResponseFrame(Map controlItems, List<Object> payload, String serverJabberId)
	{
		super(FrameType.response, controlItems, payload, serverJabberId);
	}
}
