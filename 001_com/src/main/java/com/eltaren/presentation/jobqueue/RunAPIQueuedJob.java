/*
 * Base for queued jobs that call server APIs through PresentationBuilderFacade, passing the job's
 * batch flag. The list form turns each API object into its map, runs all of them in one call and
 * writes each result back to the API at the same index, either as an error or as a return value.
 */
package com.eltaren.presentation.jobqueue;

import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.components.SNComponentApi;
import com.eltaren.sdk.exception.ExceptionDescriptor;
import com.eltaren.sdk.exception.NexusAPIException;
import com.eltaren.sdk.exception.SNAPIExceptionFactory;
import com.eltaren.sdk.service.APIResult;
import com.eltaren.sdk.service.ResultState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class RunAPIQueuedJob implements QueuedJob {

	private boolean _batch = true;

	protected List<Map<String, Object>> getApiMaps(List<SNComponentApi> apis ) {
		List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
		for (SNComponentApi api : apis) {
			maps.add(api.getApiMap());
		}
		return maps;
	}	
	
	public boolean getBatch() {
		return _batch;
	}
	public void setBatch(boolean _batch) {
		this._batch = _batch;
	}

	protected void runAPI(List<SNComponentApi> apis) {
		// A null or empty list makes no call.
		if ( apis != null && !apis.isEmpty() ) {
			List<Object> exceptions = null;
			List<Map<String, Object>> maps = getApiMaps(apis);
			List<APIResult> results = PresentationBuilderFacade.getInstance().runAPI(maps, getBatch());
			if (results != null) {
				for (int i = 0; i < results.size(); i++) {
					APIResult result = results.get(i);
					// Result i belongs to apis[i]; an exception state is turned into an exception
					// object and set as that API's error.
					if (result.getResultState() == ResultState.exception) {
						NexusAPIException nex = SNAPIExceptionFactory.getInstance().newException(new ExceptionDescriptor(result));
						nex.fillInStackTrace();
						apis.get(i).setError(nex);
					} else {
						apis.get(i).setResult(result.getReturnValue());
					}
				}
			}
		}
	}
	
	/**
	 * Wraps the varargs as a list and returns the facade's result directly.
	 */
	protected Object runAPI( String apiName, Object ... args ) {
		List<Object> largs = Arrays.asList(args);
		
		return PresentationBuilderFacade.getInstance().runAPI(apiName, largs, getBatch());
	}

}
