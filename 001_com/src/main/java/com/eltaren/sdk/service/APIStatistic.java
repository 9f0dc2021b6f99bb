/*
 * Accumulates the call count, total time and fastest and slowest durations in milliseconds for one
 * API name; APIController feeds it through registerCall.
 */
package com.eltaren.sdk.service;

public class APIStatistic {
	private String _apiname;
	private long _callcount;
	private long _totalmillis;
	private long _quickest;
	private long _slowest;
	
	public APIStatistic(String apiName) {
		this._apiname = apiName;
		reset();
	}
	
	public void reset() {
		this._callcount = 0;
		this._totalmillis = 0;
		// -1 means no call has been recorded yet, and the minimum and maximum getters return it
		// until then.
		this._quickest = -1;
		this._slowest = -1;
	}
	
	public void registerCall(long millis) {
		this._callcount++;
		this._totalmillis += millis;
		// The _quickest < 0 test makes the first call set the minimum.
		if (millis < _quickest || _quickest < 0) {
			this._quickest = millis;
		}
		if (millis > _slowest) {
			this._slowest = millis;
		}
	}
	
	public long getAverage() {
		// Integer division: 3 calls totalling 1000 ms average 333.
		return (this._callcount > 0) ? this._totalmillis / this._callcount : 0;
	}
	
	public String getAPIName() {
		return this._apiname;
	}
	
	public long getCallTotal() {
		return this._callcount;
	}
	
	public long getMinimumCallTime() {
		return this._quickest;
	}
	
	public long getMaximumCallTime() {
		return this._slowest;
	}
}
