package com.eltaren.sdk.nxp;

import java.util.HashMap;

public final class NXPSession
{
	private NXPSession()
	{
	}

	// thread/session
	private static HashMap<Long, String>	_threadmap	= new HashMap<Long, String>();

	/**
	 * Binds the given session ID to the calling thread.
	 * 
	 * @param sessionId
	 *            the session ID to bind
	 */
	public static void bindSession(String sessionId)
	{
		// Keyed by thread id. Binding again on the same thread replaces the earlier session.
		synchronized (_threadmap)
		{
			_threadmap.put(Thread.currentThread().getId(), sessionId);
		}
	}
}
