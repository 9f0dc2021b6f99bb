package com.eltaren.util;

/**
 * One progressStart, then any number of progressTick calls, then progressEnd with the same task
 * name; ticks report increments, e.g. three ticks of 10 toward a total of 30.
 */
public interface IProgressListener {
	
	/**
	 * Signals that a task has started
	 * @param taskName The name of the task to perform
	 * @param totalUnitsOfWork The total number of progress elements to complete the task
	 */
	public void progressStart(String taskName, long totalUnitsOfWork);
	
	/**
	 * Indicates that progress has been achieved. Will be paired with a progressStart and 
	 * a progressEnd
	 * @param phaseName The current phase of the task that has completed
	 * @param unitsCompleted The number of units of work completed since the last progress tick.
	 */
	public void progressTick(String phaseName, long unitsCompleted);
	
	/**
	 * Indicates that the task begun with progressStart has finished
	 * @param taskName The name of the task
	 */
	public void progressEnd(String taskName);
}
