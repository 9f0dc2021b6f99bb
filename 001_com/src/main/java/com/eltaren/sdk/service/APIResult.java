package com.eltaren.sdk.service;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Class to represent the result of an API Call received from the EltaRen Server.
 *
 */
public class APIResult {
	/**
	 * Identifies this result within its frame's payload; incoming entries are matched to it.
	 */
	private long _index;
	private String _apiname;
	private List<Object> _args;
	private Object _returnValue;
	private String _messageMask;
	private List _messageValues;
	private Date _lastupdated;
	/**
	 * Stays pending until a success or exception entry arrives or a preemptive hit fills it.
	 */
	private ResultState _state = ResultState.pending;
	private String _exceptionName;
	private Map<String,String> _exceptionProperties;

    public APIResult(long index, String apiName, List<Object> args) {
        this._index = index;
        this._apiname = apiName;
        this._args = args;
    }

	/**
	 * Setters that record data stamp the time. APIController subtracts the send time from this
	 * stamp for its statistics.
	 */
	private void updateLastUpdated() {
		Calendar cal = Calendar.getInstance();
		_lastupdated = cal.getTime();
	}

    /**
     * Gets the index for the APICall result.
     *
     * @return long
     */
	public long getIndex() {
		return _index;
	}

    /**
     * Gets the name of the APICall.
     *
     * @return String
     */
	public String getAPIName() {
		return _apiname;
	}

    /**
     * Gets the list of arguments representing the parameters passed to the API call.
     *
     * @return List<Object>
     */
	public List<Object> getArgs() {
		return _args;
	}

    /**
     * Sets the message mask for the APIResult.
     *
     * @param messageMask
     */
	public void setMessageMask(String messageMask) {
		this._messageMask = messageMask;
		updateLastUpdated();
	}

    /**
     * Gets the message mask.
     *
     * @return String
     */
	public String getMessageMask() {
		return _messageMask;
	}

    /**
     * Sets the message value list of the APIResult.
     *
     * @param messageValues
     */
	@SuppressWarnings("rawtypes")
	public void setMessageValues(List messageValues) {
		this._messageValues = messageValues;
		updateLastUpdated();
	}
	@SuppressWarnings("rawtypes")
	public List getMessageValues() {
		return _messageValues;
	}

    /**
     * Sets the return value of the APICall.
     *
     * @param returnValue
     */
	public void setReturnValue(Object returnValue) {
		this._returnValue = returnValue;
		updateLastUpdated();
	}

    /**
     * Gets the returned value of the APICall.
     *
     * @return Object
     */
	public Object getReturnValue() {
		return _returnValue;
	}

    /**
     * Sets the ResultState for the APICall.
     *
     * @param state
     */
	public void setResultState(ResultState state) {
		// Stamps before the state changes.
		updateLastUpdated();
		_state = state;
	}

    /**
     * Gets the ResultState of the APICall.
     *
     * @return ResultState
     */
	public ResultState getResultState() {
		return _state;
	}

    /**
     * Gets the last updated time of the APICall result.
     *
     * @return Date
     */
	public Date getLastUpdatedTime() {
		// Null until a stamping setter has run.
		return _lastupdated;
	}

    /**
     * Gets the name of the Exception <code>Class</code> thrown on the server.
     *
     * @return String
     */
	public String getExceptionName() {
		return this._exceptionName;
	}

    /**
     * Sets the name of the Exception <code>Class</code>
     *
     * @param exceptionName
     */
	public void setExceptionName(String exceptionName) {
		// Does not update the time. The controller sets the mask and values in the same pass, so
		// the stamp still moves.
		this._exceptionName = exceptionName;
	}

    /**
     * Gets the exception properties as a <code>Map</code> of name/value pairs as <code>String</code> values.
     *
     * @return Map<String, String>
     */
	public Map<String, String> getExceptionProperties() {
		return this._exceptionProperties;
	}

    /**
     * Sets the exception properties as a <code>Map</code> of name/value pairs as <code>String</code> values.
     *
     * @param exceptionProperties
     */
	public void setExceptionProperties(Map<String, String> exceptionProperties) {
		this._exceptionProperties = exceptionProperties;
	}
}
