/*
 * Sends request frames through an NXP endpoint and matches the frames that come back to pending
 * FrameResponse objects by request handle. submit first tries to answer every result buffer from
 * preemptive results the server pushed for the session. If any one of them misses, it registers
 * the response under its handle, sends the frame and hands it to the frame's wait strategy.
 * frameRecieved fills APIResults from response payloads, records per-API timings and stores new
 * preemptive results from the frame's control map. finalizeResult drops a handle once the caller
 * is done, and observers hear preemptive hits, misses and discards.
 */
package com.eltaren.sdk.service;

import com.eltaren.sdk.exception.SystemException;
import com.eltaren.sdk.exception.TimeoutException;
import com.eltaren.sdk.nxp.ExceptionFrame;
import com.eltaren.sdk.nxp.Frame;
import com.eltaren.sdk.nxp.INXPEndPointObserver;
import com.eltaren.sdk.nxp.NXPConfiguration;
import com.eltaren.sdk.nxp.NXPEndPoint;
import com.eltaren.sdk.nxp.RequestFrame;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.ConnectionListener;

public final class APIController implements INXPEndPointObserver {
	/**
	 * Call timings keyed by API name; an entry is created on the first result for that name in
	 * addStat.
	 */
	private HashMap<String, APIStatistic> _statistics;
	/**
	 * Pending responses keyed by request handle: added in submit, removed in finalizeResult.
	 * Frames whose handle is not here get no result handling.
	 */
	private HashMap<String, FrameResponse> _responses;
	/**
	 * Preemptive results per session id; each list is locked on its own while it is scanned or
	 * changed.
	 */
	private HashMap<String, List<PreemptiveAPI>> _sessionPreemtpiveApis = new HashMap<String, List<PreemptiveAPI>>();
	private List<IAPIControllerObserver> _observers;
	private NXPEndPoint _endpoint;
	
	public APIController(NXPConfiguration configuration) {
		_responses = new HashMap<String, FrameResponse>();
		_statistics = new HashMap<String, APIStatistic>();
		_endpoint = new NXPEndPoint(configuration);
		// Registering here is what routes the endpoint's incoming frames to frameRecieved.
		_endpoint.addObserver(this);
		_observers = new ArrayList<IAPIControllerObserver>();
	}

    /**
     * Adds an observer to this APIController.
     *
     * @param observer
     */
	public void addObserver(IAPIControllerObserver observer) {
		_observers.add(observer);
	}

    /**
     * Removes an observer from this APIController.
     *
     * @param observer
     */
	public void removeObserver(IAPIControllerObserver observer) {
		if (_observers.contains(observer)) {
			_observers.remove(observer);
		}
	}
	
	public NXPEndPoint getEndPoint() {
		return _endpoint;
	}
	public NXPConfiguration getConfiguration() {
		return _endpoint.getConfiguration();
	}
	
	/**
	 * Returns the live map, so callers see later updates.
	 */
	public Map<String, APIStatistic> getStatistics() {
		return _statistics;
	}
	
	public void checkConnection() {
		_endpoint.checkConnection();
	}

	/**
	 * Elapsed time is the result's last-updated time minus the send time; for example, sent at
	 * 1000 ms and updated at 1250 ms registers 250 ms. The result's setters must run first so that
	 * the timestamp is the arrival time.
	 */
	private void addStat(APIResult result, Date time) {
		if (!_statistics.containsKey(result.getAPIName())) {
			_statistics.put(result.getAPIName(), new APIStatistic(result.getAPIName()));
		}
		_statistics.get(result.getAPIName()).registerCall(result.getLastUpdatedTime().getTime() - time.getTime());
	}
	
	/**
	 * Event method called when Frames are Recieved by the APIController's NXPEndPoint.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
    public void frameRecieved(Frame frame) {
        // The request-handle memento ties the incoming frame to the response that submit
        // registered.
        String key = (String) frame.getMementoItem("request-handle");
        if (_responses.containsKey(key)) {
            FrameResponse response = _responses.get(key);

            try {
                switch (frame.getFrameType()) {
                    case response:
                        Iterator<Object> it = frame.getPayload().iterator();
                        while (it.hasNext()) {
                            Object payloadObject = it.next();
                            // Each payload entry is one result shaped as [index, state, ...]. A
                            // malformed entry throws, which skips the remaining entries and lands
                            // in the catch below.
                            if (validateAPIResult(payloadObject)) {
                                List<Object> payload = (List<Object>) payloadObject;
                                long index = (Long) payload.get(0);

                                // The index from the payload picks the matching result buffer of
                                // the request.
                                APIResult result = response.getResult(index);

                                ResultState state = ResultState.valueOf((String) payload.get(1));
                                switch (state) {
                                    case success:
                                        result.setResultState(state);
                                        result.setReturnValue(payload.get(2));
                                        this.addStat(result, response.getTimeSent());
                                        response.notifyFrameReceived(frame);
                                        break;
                                    case exception:
                                        result.setResultState(state);
                                        result.setExceptionName((String) payload.get(2));
                                        result.setMessageMask((String) payload.get(3));
                                        result.setMessageValues((List)payload.get(4));
                                        result.setExceptionProperties((Map<String,String>) payload.get(5));
                                        this.addStat(result, response.getTimeSent());
                                        response.notifyFrameReceived(frame);
                                        break;
                                    case progress:
                                        // Progress entries change no result; they are only
                                        // forwarded, with the index narrowed to int.
                                        response.notifyProgress((int) index, (String) payload.get(2), (List)payload.get(3), (Map<String, Object>) payload.get(4));
                                        break;
                                    case pending:
                                    default:
                                        // Pending and any other state are logged and not applied
                                        // to the result.
                                        System.err.println("Unhandled result state type '" + state.toString() + "'");
                                        break;
                                }

                            } else {
                                throw new SystemException("Payload does not match APIResult framing!");
                            }
                        }
                        break;

                    case exception:
					response.notifyException((ExceptionFrame) frame);
                        break;
			}
		} catch (Exception ex) {
				// The synthetic frame copies the four-item layout of an exception entry: class
				// name, message (String.valueOf turns a null message into "null"), empty values
				// and empty properties.
				ex.printStackTrace();
				// A response frame that fails here reaches the waiting caller as the exception
				// that stopped it.
				response.notifyException(frame instanceof ExceptionFrame ? (ExceptionFrame) frame
						: new ExceptionFrame(frame.getControl(), List.<Object>of(ex.getClass().getName(),
								String.valueOf(ex.getMessage()), List.of(), Map.of()), frame.getServerJabberId()));
			}
		}
		
		// Handle any Preemt requests coming from the service...
		if (frame.getControl().containsKey("preempt") && frame.getControl().containsKey("session")) {
			// This runs for every frame that carries both keys, even when no pending handle
			// matched above.
			List<Object> preempts = (List<Object>)frame.getControl().get("preempt");
			// Stale entries are purged before the new ones are added; the list returned is the
			// same instance stored in the map.
			List<PreemptiveAPI> sessionPreempts = this.purgeStalePreempts((String)frame.getControl().get("session"));
            synchronized (sessionPreempts) {
                for (Object o : preempts) {
                    Map<String, Object> apiData = (Map<String, Object>) o;
                    sessionPreempts.add(new PreemptiveAPI(apiData));
                }
            }
		}
	}
	
	/**
	 * Returns the session's list and creates an empty one if none exists. It removes entries whose
	 * expiry has passed and tells observers about each one. Any exception replaces the list with a
	 * new empty one, which drops every entry. The method is synchronized on the controller, so
	 * only one purge runs at a time.
	 */
	private synchronized List<PreemptiveAPI> purgeStalePreempts(String sessionId) {
		List<PreemptiveAPI> preempts = null;
		try {
			Date now;
			List<PreemptiveAPI> purged = new ArrayList<PreemptiveAPI>();
			if (!_sessionPreemtpiveApis.containsKey(sessionId)) {
				preempts = new ArrayList<PreemptiveAPI>();
				_sessionPreemtpiveApis.put(sessionId, preempts);
				return preempts;
			}
			preempts = _sessionPreemtpiveApis.get(sessionId);
			now = new Date();
			synchronized (preempts) {
				for (PreemptiveAPI p : preempts) {
					// Only entries strictly past expiry are purged; one expiring at this exact
					// millisecond stays.
					if (now.getTime() > p.getExpiryDate().getTime()) {
						purged.add(p);
					}
				}
				// Removal happens in a second pass because removing inside the for-each above
				// would throw ConcurrentModificationException.
				for (PreemptiveAPI p2 : purged) {
					preempts.remove(p2);
				}
			}
			// Observers are called outside the list lock, and each failure is only printed, so one
			// failing observer does not stop the rest.
			for (PreemptiveAPI p2 : purged) {
				try {
					notifyDiscarded(p2);
				} catch (Exception ex) {
					System.err.println(ex);
				}
			}
		} catch (Exception e){
			preempts = new ArrayList<PreemptiveAPI>();
			_sessionPreemtpiveApis.put(sessionId, preempts);
		}
		return preempts;
	}
	
	private void notifyDiscarded(PreemptiveAPI preempt) {
		for (IAPIControllerObserver obs : _observers) {
			obs.onPreemptiveAPIDiscarded(preempt);
		}
	}
	private void notifyHit(PreemptiveAPI preempt) {
		for (IAPIControllerObserver obs : _observers) {
			obs.onPreemptiveAPIHit(preempt);
		}
	}
	private void notifyMiss(String apiName, List<Object> args) {
		for (IAPIControllerObserver obs : _observers) {
			obs.onPreemptiveAPIMiss(apiName, args);
		}
	}
	
	/**
	 * A session not seen before gets an empty list and returns false without a miss notification.
	 * Otherwise the method compares API name and the toString form of the arguments. The first
	 * match copies its results, marks the result a success and notifies a hit. The finally block
	 * then removes that match, so each preemptive result is used at most once.
	 */
	public boolean getPreemptiveResult(String sessionId, APIResult result, long index) {
		if (!_sessionPreemtpiveApis.containsKey(sessionId)) {
			_sessionPreemtpiveApis.put(sessionId, new ArrayList<PreemptiveAPI>());
			return false;
		} else {
			List<PreemptiveAPI> completed = new ArrayList<PreemptiveAPI>();
			List<PreemptiveAPI> preempts = purgeStalePreempts(sessionId);
			try {
				synchronized (preempts) {
					for (Iterator<PreemptiveAPI> it = preempts.iterator(); it.hasNext();) {
						PreemptiveAPI preempt = it.next();							
						if (preempt.getApiName().equals(result.getAPIName())
								&& preempt.getArgs().toString().equals(result.getArgs().toString())) {
							result.setReturnValue(preempt.getResults());
							result.setResultState(ResultState.success);
							notifyHit(preempt);
							
							// Callback hit...record which object we hit and get out of here...
							completed.add(preempt);
							return true;
						}
					}
				}
				// A miss is reported only after the whole list is scanned with no match.
				notifyMiss(result.getAPIName(), result.getArgs());
				return false;
			} finally {
				synchronized (preempts) {
					for (PreemptiveAPI preempt1 : completed) {
						preempts.remove(preempt1);
					}
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private boolean validateAPIResult(Object o) {
		// An entry needs a Long index, a String state and more than two items. Success accepts any
		// such size, exception needs exactly 6 items, and every other state needs exactly 5; for
		// example, [3L, "progress", "mask", [], {}] passes. An unknown state name makes valueOf
		// throw instead of returning false.
		if (o instanceof List<?>) {
			List<Object> list = (List<Object>)o;
			if (list.size() > 2 
					&& list.get(0) instanceof Long
					&& list.get(1) instanceof String) {
				ResultState state = ResultState.valueOf((String)list.get(1));
				switch (state) {
					case success:
						return true;
					case exception:
						return list.size() == 6 && list.get(2) instanceof String 
								&& list.get(3) instanceof String && list.get(4) instanceof List<?>
								&& list.get(5) instanceof Map<?, ?> ;
					case progress:
					case pending:
					default:
						return list.size() == 5 && list.get(2) instanceof String 
								&& list.get(3) instanceof List<?> && list.get(4) instanceof Map<?, ?>;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns null for a handle that was never submitted or was already finalized.
	 */
	public FrameResponse get(String requestHandle) {
		if (_responses.containsKey(requestHandle)) {
			return _responses.get(requestHandle);
		}
		return null;
	}
	
	/**
	 * After removal, later frames for this handle are ignored for results.
	 */
	public void finalizeResult(String requestHandle) {
		synchronized (_responses) {
			if (_responses.containsKey(requestHandle)) {
				_responses.remove(requestHandle);
			}
		}
	}
	
	public FrameResponse getResult(String requestHandle) {
		return get(requestHandle);
	}

	public FrameResponse submitRequestFrame(RequestFrame frame) {
        return submit( frame, null );
    }
    
	public FrameResponse submitRequestFrame(RequestFrame frame, FrameResponseObserver observer) {
        return submit( frame, observer );
	}
    
    @SuppressWarnings("unchecked")
    public FrameResponse submit(RequestFrame frame, FrameResponseObserver observer) {
    		// The response is built before the preemptive check, so a call answered entirely from
    		// preempts returns a complete response without sending anything.
    		FrameResponse response = new FrameResponse(frame.getSessionId(), frame.getRequestHandle(), frame.getResultBuffers(), frame.getWaitStrategy(), this);
    		boolean preemptCompleted = true;
    		// The loop stops at the first miss; results matched before it keep their preemptive
    		// values and are then sent anyway.
    		for (APIResult result: frame.getResultBuffers()) {
    			if (!getPreemptiveResult(frame.getSessionId(), result, result.getIndex())) {
    				preemptCompleted = false;
    				break;
    			}
    		}
    		if (preemptCompleted) {
    	    		// On a full preemptive match the observer is told at once and is never added
    	    		// to the response.
    	    		if (observer != null) {
    	    			observer.responseComplete(response);
    	    		}
    	    		return response;
    		}
    		if (observer != null) {
    			response.addObserver(observer);
    		}
		// The response is registered before sending, so a fast reply still finds its handle.
		synchronized (_responses) {
			_responses.put(response.getHandle(), response);
		}
    		_endpoint.sendRequestFrame(frame);
    		// The wait strategy runs after the send, so any waiting it does covers the reply; the
    		// asynchronous strategy returns at once.
    		frame.getWaitStrategy().frameSent(frame, response);
    		return response;
    		}

	/**
	 * Collects this session's pending responses (both ids null, or equal), then polls each one
	 * every 100 ms while it is Pending. The timeout is in milliseconds, measured from one start
	 * time for all of them; 0 or less waits without limit. Interrupts are swallowed.
	 */
	public void waitForPendingRequests(NexusSession session, int timeout) {
		List<FrameResponse> sessionRequests = new ArrayList<FrameResponse>();
		for (FrameResponse r : _responses.values()) {
			if (r.getSessionId() == session.getSessionId()
					|| (r.getSessionId() != null && r.getSessionId().equals(session.getSessionId()))) {
				sessionRequests.add(r);
			}
		}
		if (sessionRequests.size() > 0) {
			Date start = new Date();
			for (FrameResponse r : sessionRequests) {
				while (r.getResponseState() == ResponseState.Pending) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					} finally {
						// The check sits in finally so it runs after every sleep, even an
						// interrupted one; with a timeout of 2500 the first check after 2.5 s
						// throws.
						if (timeout > 0 && new Date().getTime()-start.getTime() > timeout) {
							throw new TimeoutException(r);
						}
					}
				}
			}
		}
	}
	
	@Override
	public void frameMarshallingException(Exception e, String frameJson) {
		
	}

	public void addConnectionListener (ConnectionListener listener) {
		this._endpoint.addConnectionListener(listener);
	}
	
	public void removeConnectionListener (ConnectionListener listener) {
		this._endpoint.removeConnectionListener(listener);
	}

}
