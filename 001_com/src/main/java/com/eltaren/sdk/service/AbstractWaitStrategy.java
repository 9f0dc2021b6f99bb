package com.eltaren.sdk.service;

import com.eltaren.sdk.nxp.RequestFrame;

/**
 * Base class for Service Call WaitStrategies
 *
 */
public abstract class AbstractWaitStrategy {

    /**
     * Called right after a frame is sent; implementations decide whether to block until the
     * response arrives.
     */
    public abstract void frameSent(RequestFrame frame, FrameResponse response);

    public abstract void frameReceived(FrameResponse response);

}
