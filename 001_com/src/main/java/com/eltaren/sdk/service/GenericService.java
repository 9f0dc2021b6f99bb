package com.eltaren.sdk.service;

public class GenericService extends AbstractService {
	private String _endpointName;

	public GenericService(NexusSession session, String endpointName) {
		// Without a listener, no progress callbacks are delivered.
		super(session, null);
		_endpointName = endpointName;
	}

	/**
	 * Construct a generic service with a callback for progress
	 * @param session A valid login session.
	 * @param listener A callback for server progress messages.
	 * @param endpointName
	 */
	public GenericService(NexusSession session, FrameResponseObserver listener, String endpointName) {
		super(session, listener);
		_endpointName = endpointName;
	}
	
	/** 
	 * This is the actual name of the nexus service which should be openend. For example, a paramater of myservice 
	 * will go find and open the service named myservice$service
	 */
	@Override
	protected String getEndpointName() {
		return _endpointName + "$service";
	}

	/**
	 * Only the first result's value is returned. The response and result checks run before it is
	 * read.
	 */
	public Object runAPI(String apiName, Object... args) {
		FrameResponse response = super.callAPI(apiName, args);
		checkResponseException(response);
		checkResultException(response.getResult(0));
		return response.getResult(0).getReturnValue();
	}

}
