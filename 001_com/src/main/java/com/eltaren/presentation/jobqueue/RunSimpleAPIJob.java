/*
 * Queued job that runs one named API with fixed arguments and passes the result, or any exception,
 * to an optional handler.
 */
package com.eltaren.presentation.jobqueue;

public class RunSimpleAPIJob extends RunAPIQueuedJob {

	private String _apiname = null;
	private Object[] _args = null;
	private IAsyncAPIResultHandler _handler = null;
	
	public RunSimpleAPIJob( String apiName, Object ... args ) {
		_apiname = apiName;
		_args = args;
		_handler = null;
	}

	public RunSimpleAPIJob( String apiName, IAsyncAPIResultHandler aTransferHandler, Object ... args ) {
		_apiname = apiName;
		_args = args;
		_handler = aTransferHandler ;
	}
	
	public void execute() {
		try {
			Object o = super.runAPI(_apiname, _args);
			if ( _handler != null ) {
				_handler.onAPIResult(o);
			}
		} catch ( Exception e ) {
			if ( _handler != null ) {
				_handler.onException(e);
			} else {
				e.printStackTrace();
			}
		}
	}

}
