/*
 * Singleton that runs queued jobs one at a time, in the order they were added, on a single
 * background thread. The static push methods add jobs to a blocking queue. The worker thread takes
 * each job, runs execute and passes any exception to SafeSwing, so the loop keeps going after a
 * failed job. waitForQueueToEmpty polls the queue size from the calling thread.
 */
package com.eltaren.presentation.jobqueue;

import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.containers.SNTab;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class JobQueue {
	
	/**
	 * Created eagerly when the class loads, which also starts the worker thread.
	 */
	private static JobQueue _instance = new JobQueue();
	private LinkedBlockingQueue<QueuedJob> _queue = null;
	private Thread _jobQueueThread = null;
	
	private JobQueue() {
		_queue = new LinkedBlockingQueue<QueuedJob>();
		_jobQueueThread = new JobQueueThread();
		_jobQueueThread.start();
	}

	public static JobQueue getInstance() {
		return _instance;
	}

	class JobQueueThread extends Thread {

		private boolean _running = true;
		
		public JobQueueThread() {
			setName("JobQueueThread");
		}
		public void run() {
			while ( _running ) {
				try {
					QueuedJob job = _queue.take();
					try {
						job.execute();
					} catch ( Exception e ) {
						new SafeSwing().handleException( e );
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	public static synchronized void pushPopulate(SNTab tab, boolean populateChildTabs ) { 
		JobQueue.getInstance()._queue.add( new PopulateTabQueuedJob( tab, populateChildTabs ) );
	}
	public static synchronized void pushPopulate(SNTab tab, List<SNComponent> components, boolean populateChildTabs ) { 
		JobQueue.getInstance()._queue.add( new PopulateTabQueuedJob( tab, components, populateChildTabs ) );
	}
	
	public static synchronized void pushCommit(List<SNComponent> components) { 
		JobQueue.getInstance()._queue.add( new CommitTabChangesQueuedJob(components) );
	}
	
	public static synchronized void pushJob( QueuedJob job ) {
		JobQueue.getInstance()._queue.add( job );
		
	}
	
	/**
	 * Checks once a second; size counts only jobs not yet taken, so a job that is still executing
	 * does not keep this waiting.
	 */
	public static synchronized void waitForQueueToEmpty() {
		while ( JobQueue.getInstance().getSize() > 0 && JobQueue.getInstance().getJobQueueThread().getState() != Thread.State.BLOCKED ) {
			try {
				Thread.sleep(1000);
			} catch ( Exception e ) {}
		}		
	}
	
	private int getSize() {
		return _queue.size();
	}
	
	private Thread getJobQueueThread() {
		return this._jobQueueThread;
	}
	
}
