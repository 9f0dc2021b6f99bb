/*
 * Converts between frame text and Frame objects using the IPE protocol marshaller, and builds
 * request frames. Incoming text is unmarshalled into a three-item list of type name, control map
 * and payload list, then wrapped as a response or exception frame. Outgoing frames are flattened
 * into the same three-item list and marshalled back to text.
 */
package com.eltaren.sdk.nxp;

import com.eltaren.sdk.exception.SystemException;
import com.eltaren.sdk.service.AbstractWaitStrategy;
import com.eltaren.sdk.service.SynchronousWaitStrategy;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FrameFactory {
	
	private ITypeMarshaller _typeMarshaller;
	
	public FrameFactory(){
		_typeMarshaller = new IPEProtocolMarshaller();
	}
	
	public Frame createFromText(String frameText, String serverJabberId) {
		Frame resultFrame = null;
		
		Object frameObject = null;
		
		try {
			frameObject = _typeMarshaller.unmarshal(frameText.toCharArray());
		} catch (IOException e) {
			// IOExceptions from the marshaller are rethrown as unchecked SystemException, so
			// callers handle no checked exception.
			throw new SystemException(e);
		}
		
		//Bulk: [FrameType, {Control: Values}, [Payload values]]
		
		if (frameObject instanceof List) {
			//Hold on to each property and reconstitute the frame
			List objectAsList = (List) frameObject;
	
			//FrameType is taken from index 0 in string form. lowercase!
			FrameType frameType = FrameType.valueOf((String)objectAsList.get(0));
			Map<String, Object> controlDictionary = (Map) objectAsList.get(1);
			List<Object> payloadArray = (List) objectAsList.get(2); 
			// Only response and exception frames are built from text; a request frame arriving
			// here is rejected as unhandled.
			if (frameType == FrameType.response) {
				resultFrame = new ResponseFrame(controlDictionary, payloadArray, serverJabberId);
			} else if (frameType == FrameType.exception) {
				resultFrame = new ExceptionFrame(controlDictionary, payloadArray, serverJabberId);
			} else {
				throw new SystemException("Unhandled frame type '" + frameType.name() + "'");
			}
		} else {
			throw new SystemException("Invalid frame object!");
		}

		return resultFrame;
		
	}
	
	public static RequestFrame newRequestFrame(String valService, String requestId) {
		// Passes a null wait strategy straight to the frame, whereas the three-argument overload
		// replaces null with a synchronous wait that uses the default timeout.
		return new RequestFrame(valService, requestId, null);
	}
	
	public static RequestFrame newRequestFrame(String valService, String requestId, AbstractWaitStrategy waitStrategy) {
		if (waitStrategy == null) {
			waitStrategy = new SynchronousWaitStrategy(NXPConfiguration.getDefaultTimeout());
		}
		return new RequestFrame(valService, requestId, waitStrategy);
	}
	
	public String frameAsText(Frame frame) {
		List<Object> stringList = new ArrayList<Object>();
		// FrameType does not override toString, so this writes the lowercase constant name that
		// createFromText later passes to FrameType.valueOf.
		stringList.add(frame.getFrameType().toString());
		stringList.add(frame.getControl());
		stringList.add(frame.getPayload());
		
		StringWriter writer = new StringWriter();
		try {
			_typeMarshaller.marshal(stringList, writer);
			writer.flush();
		} catch (IOException e) {
			throw new SystemException(e);
		}

		return writer.toString();
	}
}
