/*
 * Tracks the results of one sent request and passes server events on to the wait strategy and the
 * registered observers. Frame and progress notifications record the time of last activity. When a
 * frame or an exception completes the response, the strategy's frameReceived runs first, then each
 * observer's responseComplete, then the controller's finalizeResult for this handle. The response
 * state is not stored: it is recomputed from the exception and the result list on each query.
 */
package com.eltaren.sdk.service;

import com.eltaren.sdk.exception.ExceptionDescriptor;
import com.eltaren.sdk.exception.NexusAPIException;
import com.eltaren.sdk.exception.SNAPIExceptionFactory;
import com.eltaren.sdk.nxp.ExceptionFrame;
import com.eltaren.sdk.nxp.Frame;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Wrapper for a response frame returned from Nexus Server. Includes timestamps
 * for testing for timeouts outside of the API controller as well as listeners
 * to channel periodic callbacks as a result of progress/api complete.
 *
 */
public class FrameResponse {

	private String _sessionId;
	private String _handle;
	private List<APIResult> _results;
	private Date _timesent;
	private Date _timecomplete;
	private Date _timeoflastframe;
	private AbstractWaitStrategy _strategy;
	private List<FrameResponseObserver> _observers;
	/**
	 * Set only by notifyException; once it is non-null, the state is CompleteException regardless
	 * of the results.
	 */
	private NexusAPIException _exception = null;
	private APIController _controller;
	
	public FrameResponse(String sessionId, String handle, List<APIResult> results, AbstractWaitStrategy strategy, APIController controller) {
		_sessionId = sessionId;
		_handle = handle;
		_results = results;
		_timesent = Calendar.getInstance().getTime();
		_strategy = strategy;
		_observers = new ArrayList<FrameResponseObserver>();
		_controller = controller;
	}
	
	public void addObserver(FrameResponseObserver listener) {
		if (!_observers.contains(listener)) {
			_observers.add(listener);
		}
	}
	
	public void removeObserver(FrameResponseObserver listener) {
		if (_observers.contains(listener)) {
			_observers.remove(listener);
		}
	}
	
	public NexusAPIException getException() {
		return _exception;
	}
	
	/**
	 * Only a complete state, success or exception, notifies anyone and finalizes the handle; a
	 * Pending state only updates the activity time.
	 */
	void notifyFrameReceived(Frame frame) {
		_timeoflastframe = new Date();
		ResponseState state = calculateFrameState();
		switch (state) {
			case CompleteException:
				notifyComplete();
				_controller.finalizeResult(getHandle());
				break;
			case CompleteSuccess:
				notifyComplete();
				_controller.finalizeResult(getHandle());
				break;
			default:
				break;
		}
	}

	void notifyException(ExceptionFrame frame) {
		_exception = SNAPIExceptionFactory.getInstance().newException(new ExceptionDescriptor(frame));
		notifyComplete();
		_controller.finalizeResult(getHandle());
	}
	
	/**
	 * Before any frame arrives this falls back to the send time, so idle time is measured from
	 * sending.
	 */
	public Date getTimeOfLastActivity() {
		if (_timeoflastframe == null) {
			return _timesent;
		} else {
			return _timeoflastframe;
		}
	}
	
	private void notifyComplete() {
		_strategy.frameReceived(this);
		for (FrameResponseObserver observer : _observers) {
			observer.responseComplete(this);
		}
	}
	
	void notifyTimeout() {

		for (FrameResponseObserver observer : _observers) {
			observer.responseTimeout(this);
		}
		
	}
	
	/**
	 * Calling the strategy here lets a synchronous waiter wake and re-check the state on each
	 * progress message.
	 */
	void notifyProgress(int phase, String message, List<Object> data, Map<String, Object> metainfo) {
		_strategy.frameReceived(this);
		_timeoflastframe = new Date();
		
		for (FrameResponseObserver observer : _observers) {
			observer.progress(this, phase, message, data, metainfo);
		}
	}
	
	public Date getTimeSent() {
		return _timesent;
	}
	
	public Date getTimeComplete() {
		return _timecomplete;
	}
	
	/**
	 * An exception result wins over pending ones: for results [success, progress, exception] the
	 * state is CompleteException. An empty list falls through both loops to CompleteSuccess. The
	 * completion time is restamped on every call that finds completion, including calls made
	 * through getResponseState.
	 */
	private ResponseState calculateFrameState() {
		if (_exception != null) {
			return ResponseState.CompleteException;
		}
		
		if (_results == null) {
			return ResponseState.Pending;
		}
		
		for (APIResult result : _results) {
			if (result.getResultState() == ResultState.exception) {
				_timecomplete = Calendar.getInstance().getTime();
				return ResponseState.CompleteException;
			}
		}
		
		for (APIResult result : _results) {
			ResultState state = result.getResultState();
			if (state == ResultState.pending || state == ResultState.progress) {
				return ResponseState.Pending;
			}
		}
		_timecomplete = Calendar.getInstance().getTime();
		return ResponseState.CompleteSuccess;
	}
	
	public String getSessionId() {		return _sessionId; }
	public String getHandle() {			return _handle; }
	/**
	 * The long index is narrowed to int before the list lookup.
	 */
	public APIResult getResult(long index) {
		return _results.get((int) index);
	}
	public List<APIResult> getResults() {
		return _results;
	}
	/**
	 * Returns -1 so a null result list can be told apart from an empty one.
	 */
	public int getResultCount() {
		if (_results != null) {
			return _results.size();
		} else {
			return -1;
		}
	}
	public ResponseState getResponseState() {
		return calculateFrameState();
	}
}
