/*
 * Static entry points for named back-end APIs: runAPI and runAPIBatch call the builder directly
 * with the batch flag off or on, while runAPIAsync queues a non-batch job that reports to a
 * handler.
 */
package com.eltaren.presentation;

import com.eltaren.presentation.jobqueue.IAsyncAPIResultHandler;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.RunSimpleAPIJob;

import java.util.Arrays;

public class Server {
	/**
	 * The cast is unchecked, so a wrong T only fails where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T runAPI(String name, Object... parameters) {
		return (T)PresentationBuilderFacade.getInstance().runAPI(name, Arrays.asList(parameters), false);
	}
	public static void runAPIAsync(String name, IAsyncAPIResultHandler handler, Object... parameters) {
		RunSimpleAPIJob job = new RunSimpleAPIJob(name, handler, parameters);
		job.setBatch(false);
		JobQueue.pushJob(job);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T runAPIBatch(String name, Object...parameters) {
		return (T)PresentationBuilderFacade.getInstance().runAPI(name, Arrays.asList(parameters), true);
	}

}
