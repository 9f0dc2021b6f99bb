/*
 * Service bound to one BatchContext; it sends the context's accumulated request frame through the
 * session's APIController after calls were added with addAPICallToBatch.
 */
package com.eltaren.sdk.service;

public class BatchService extends AbstractService {
    private BatchContext _batchContext;

    public BatchService( BatchContext batchContext ) {
        // No default observer; the batch's observer is given to sendBatch instead.
        super( batchContext.getSession(), null );

        this._batchContext = batchContext;
    }

    @Override
    protected String getEndpointName() {
        return "administration$service";
    }

    public FrameResponse sendBatch( BatchContext batchContext, FrameResponseObserver observer ) {
        // Sends the frame of the context passed in, not of the stored one.
        return getController().submitRequestFrame(batchContext.getRequestFrame(), observer);
    }

    public BatchContext getBatchContext() {
        return _batchContext;
    }

}
