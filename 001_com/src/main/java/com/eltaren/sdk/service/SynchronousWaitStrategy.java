/*
 * Blocks the sending thread until its response leaves Pending, using the response's monitor:
 * frameSent waits on it and frameReceived notifies it. A wait of 0 blocks with no limit.
 * Otherwise, a wakeup that finds the response still pending with no new frame throws
 * TimeoutException after telling the observers.
 */
package com.eltaren.sdk.service;

import com.eltaren.sdk.exception.SystemException;
import com.eltaren.sdk.exception.TimeoutException;
import com.eltaren.sdk.nxp.RequestFrame;

public class SynchronousWaitStrategy extends AbstractWaitStrategy {

	private long _wait;
	private boolean _oktowait;
	
	public SynchronousWaitStrategy(long wait) {
		_wait = wait;
	}
	
	@Override
	public void frameSent(RequestFrame frame, FrameResponse response) {
		try {
			_oktowait = true;
			// The loop repeats only if frameReceived set the flag while the response was still
			// pending, so each progress frame restarts the wait.
			while (_oktowait) {
				_oktowait = false;
				synchronized (response) {
					if (response.getResponseState() != ResponseState.Pending) {
						// The response has already completed; there is nothing to wait for.
					} else if (_wait == 0L) {
						response.wait();	
					} else {
						response.wait(_wait);
					}
				}
				if (_oktowait == false && response.getResponseState() == ResponseState.Pending) {
					throw new TimeoutException(response);
				}
			}
		} catch (TimeoutException e) {
			response.notifyTimeout();
			throw (e);
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}

	@Override
	public void frameReceived(FrameResponse response) {
		try {
			synchronized (response) {
				// The flag is true only while the response is still pending, which tells frameSent
				// to keep waiting.
				_oktowait = (response.getResponseState() == ResponseState.Pending);
				response.notify();
			}
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}
}
