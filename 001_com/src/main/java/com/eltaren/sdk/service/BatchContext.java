package com.eltaren.sdk.service;

import com.eltaren.sdk.nxp.FrameFactory;
import com.eltaren.sdk.nxp.RequestFrame;

/**
 * The <code>BatchContext</code> class acts as a "shopping cart" of all the
 * APICalls to be executed when the call to send is made.
 *
 *
 */
public class BatchContext {
    private RequestFrame _frame;
    private BatchService _service;
    private NexusSession _session;

    /**
     * Initializes a new instance of the BatchContext using the
     * default AsynchronousWaitStrategy for this call.
     *
     * @param session NexusSession this BatchContext is to be used with.
     */
    public BatchContext(final NexusSession session) {
        this(session, new AsynchronousWaitStrategy());
    }

    /**
     * Initializes a new instance of the BatchContext specifying
     * the Wait strategy for the call.
     *
     * @param session NexusSession this BatchContext is to be used with
     * @param waitStrategy One of the wait strategies derived from <code>AbstractWaitStrategy</code>
     */
    public BatchContext(final NexusSession session, final AbstractWaitStrategy waitStrategy) {
        _session = session;
        // The service is built before the frame because the frame needs its endpoint name.
        _service = new BatchService(this);

        // A null strategy falls back to asynchronous.
        AbstractWaitStrategy strategy = waitStrategy == null ? new AsynchronousWaitStrategy() : waitStrategy;
        // This single frame collects every call added through addAPICallToBatch and is the frame
        // submitted on send.
        _frame = FrameFactory.newRequestFrame( _service.getEndpointName(), session.getSessionId(), strategy );
    }

    /**
     * Process the batch of API calls currently contained in the batch context.
     *
     * @param observer
     * @return FrameResponse
     */
    public FrameResponse send( FrameResponseObserver observer ) {
        // Submits through the session's controller; the observer is added only if a real send
        // happens.
        return _service.sendBatch( this, observer );
    }

    RequestFrame getRequestFrame() {
        return _frame;
    }

    public NexusSession getSession() {
        return _session;
    }

}
