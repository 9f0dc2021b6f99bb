/*
 * Callback for received frames and for failures marshalling frame text.
 */
package com.eltaren.sdk.nxp;

public interface INXPEndPointObserver {
	void frameRecieved(Frame frame);
	
	void frameMarshallingException(Exception ex, String msg);
}
