/*
 * A request frame that starts with empty control items and payload. When a session id is given it
 * is stored as the "session" control item, and a fresh UID is stored as the "request-handle"
 * memento. Each addPayload appends [method, params...] as one payload item. It also creates an
 * APIResult tied to the block index that comes back, and keeps these results in the order they
 * were added.
 */
package com.eltaren.sdk.nxp;

import com.eltaren.sdk.service.APIResult;
import com.eltaren.sdk.service.AbstractWaitStrategy;

import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RequestFrame extends Frame
{
	private AbstractWaitStrategy	_waitstrategy;
	private ArrayList<APIResult>	_resultbuffers;
	private String					_sessionId;

	protected RequestFrame(String serverJabberId, String sessionId, AbstractWaitStrategy strategy)
	{
		super(FrameType.request, new HashMap(), new ArrayList<Object>(), serverJabberId);
		_sessionId = sessionId;
		if (sessionId != null)
			setControlItem("session", sessionId);

		_waitstrategy = strategy;
		// java.rmi.server.UID gives a value unique within the host, so each frame gets its own
		// handle.
		setMementoItem("request-handle", new UID().toString());
		_resultbuffers = new ArrayList<APIResult>();
	}

	public String getSessionId()
	{
		return _sessionId;
	}

	public String getRequestHandle()
	{
		return (String) getMementoItem("request-handle");
	}

	/**
	 * For example, ("get", {1, 2}) adds the item ["get", 1, 2]. A null params array throws
	 * NullPointerException in the loop before anything is added.
	 */
	public APIResult addPayload(String method, Object[] params)
	{
		List request = new ArrayList();
		request.add(method);
		for (Object param : params)
		{
			request.add(param);
		}
		int blockidx = addPayloadItem(request);
		APIResult result = new APIResult(blockidx, method, Arrays.asList(params));
		_resultbuffers.add(result);
		return result;
	}
	
	public AbstractWaitStrategy getWaitStrategy()
	{
		return _waitstrategy;
	}
	
	public List<APIResult> getResultBuffers()
	{
		return _resultbuffers;
	}
}
