/*
 * Callback that receives either an API result or the exception RunSimpleAPIJob caught.
 */
package com.eltaren.presentation.jobqueue;

public interface IAsyncAPIResultHandler {
	public void onAPIResult(Object result );
	public void onException(Exception exception );
}
