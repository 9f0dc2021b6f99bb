package com.eltaren.sdk.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This class allows for an api call to be presented to the controller for handling, 
 * rather then sending a request to the server.
 * 
 * The preemtive api call will contain the apiname, any arguments the user would like to reference,
 * and it's result.
 */
public class PreemptiveAPI {
	private Map<String, Object> _details;
	private String _apiname;
	private List<Object> _args;
	private Object _result;
	private Date _expirydate;
	/**
	 * The default lifetime is in milliseconds, so 2000 is two seconds.
	 */
	private long DEFAULT_TIME_TO_LIVE = 2000;
	
	public PreemptiveAPI(Map<String, Object> details) {
		_details = details;
		_args = (List<Object>)details.get("args");
		_apiname = (String) details.get("name");
		_result = details.get("results");
		_expirydate = new Date();

		long ttl = DEFAULT_TIME_TO_LIVE;
		if (details.containsKey("ttl")) {
			// The value must be a Long; an Integer in the map fails this cast.
			ttl = (Long) details.get("ttl");
		}		
		// Expiry is creation time plus ttl. Created at t ms with ttl 500, it expires at t+500.
		_expirydate.setTime(_expirydate.getTime() + ttl);
	}
	
	public List<Object> getArgs() {
		return _args;
	}
	
	public Map<String, Object> getDetails() {
		return _details;
	}
	
	public String getApiName() {
		return _apiname;
	}
	
	public Object getResults() {
		return _result;
	}
	
	public Date getExpiryDate() {
		return _expirydate;
	}
}
