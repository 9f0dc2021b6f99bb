/*
 * Callbacks reporting a preemptive API hit, a miss with its arguments, or a discarded entry.
 */
package com.eltaren.sdk.service;

import java.util.List;

public interface IAPIControllerObserver {
	public void onPreemptiveAPIMiss(String apiName, List<Object> args);
	public void onPreemptiveAPIHit(PreemptiveAPI api);
	public void onPreemptiveAPIDiscarded(PreemptiveAPI api);
}
