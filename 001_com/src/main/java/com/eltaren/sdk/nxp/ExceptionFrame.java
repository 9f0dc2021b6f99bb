/*
 * Wraps an exception frame from the server and checks at construction that its payload is a
 * four-item list of name, message, message values and properties. Because of that check, the typed
 * getters below cast by position without testing again.
 */
package com.eltaren.sdk.nxp;

import com.eltaren.sdk.exception.SystemException;

import java.util.List;
import java.util.Map;

public class ExceptionFrame extends Frame {
	public ExceptionFrame(Map<String,Object> control, List<Object> payload, String serverJabberId) {
		super(FrameType.exception, control, payload, serverJabberId);
		validateFrame();
	}
	
	private void validateFrame() {
		List payload = getPayload();

		// Size is tested before any get call, so a shorter payload fails validation rather than
		// throwing IndexOutOfBoundsException.
		boolean validExceptionFrame = payload.size() == 4 && 
			payload.get(0) instanceof String && 
			payload.get(1) instanceof String && 
			payload.get(2) instanceof List && 
			payload.get(3) instanceof Map;
		if (!validExceptionFrame) {
			// Any malformed exception frame is rejected here as an unchecked SystemException,
			// before a factory can read it.
			throw new SystemException("Exception frame has not been packaged correctly from EltaRen!");
		}
		
	}
	
	/*Jabber Payload Schema
	 * [
		String: exception name,
		String: exception message,
		Array: message parameters (may be empty),
		Map: exception properties
	]*/
	
	public String getExceptionName() {
		return (String)getPayload().get(0);
	}
	
	public String getExceptionMessage() {
		return (String)getPayload().get(1);
	}
	
	public List<String> getExceptionMessageValues() {
		return (List<String>)getPayload().get(2);
	}
	
	public Map<String, String> getExceptionProperties() {
		return (Map<String, String>)getPayload().get(3);
	}
}
