/*
 * Single-method unit of work that the JobQueue worker thread executes.
 */
package com.eltaren.presentation.jobqueue;

public interface QueuedJob {
	public void execute();
}
