/*
 * Frame kinds; constant names equal the type strings in frame text.
 */
package com.eltaren.sdk.nxp;

public enum FrameType {
	request,
	response,
	exception;
}
