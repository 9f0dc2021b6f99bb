/*
 * Wait strategy that does nothing on send or receive, so submit returns at once and results arrive
 * later through observers or polling.
 */
package com.eltaren.sdk.service;

import com.eltaren.sdk.nxp.RequestFrame;

public class AsynchronousWaitStrategy extends AbstractWaitStrategy {

	public AsynchronousWaitStrategy() {
	}

	public void frameSent(RequestFrame frame, FrameResponse response) {
		
	}

	public void frameReceived(FrameResponse response) {
	}

}
