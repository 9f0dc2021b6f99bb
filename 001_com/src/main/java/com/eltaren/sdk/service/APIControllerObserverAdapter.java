/*
 * Gives empty bodies to the three preemptive-API callbacks, so subclasses override only the ones
 * they need.
 */
package com.eltaren.sdk.service;

import java.util.List;

/**
 * Adapter implementation for IAPIControllerObserver event callback methods.
 *
 */
public class APIControllerObserverAdapter implements IAPIControllerObserver {

    public void onPreemptiveAPIHit(PreemptiveAPI preempt) {
	}

    public void onPreemptiveAPIMiss(String apiName, List<Object> args) {
	}

    public void onPreemptiveAPIDiscarded(PreemptiveAPI preempt) {
	}

}
