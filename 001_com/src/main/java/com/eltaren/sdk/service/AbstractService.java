/*
 * Base for services that turn an API name plus arguments into a request frame for an endpoint
 * named by the subclass, and submit it through an APIController. The controller is either the
 * session's shared one or a private one built from a given configuration. callAPI checks session
 * validity and the connection, builds the frame with the session id and wait strategy, and submits
 * it with the current observer. It marks the session invalid when the response already carries an
 * InvalidSessionException. Static helpers rethrow result or response exceptions, and range helpers
 * throw ValidationException.
 */
package com.eltaren.sdk.service;

import com.eltaren.sdk.exception.ExceptionDescriptor;
import com.eltaren.sdk.exception.InvalidSessionException;
import com.eltaren.sdk.exception.NexusAPIException;
import com.eltaren.sdk.exception.SNAPIExceptionFactory;
import com.eltaren.sdk.exception.ValidationException;
import com.eltaren.sdk.nxp.FrameFactory;
import com.eltaren.sdk.nxp.NXPConfiguration;
import com.eltaren.sdk.nxp.RequestFrame;

import java.util.logging.Logger;

/**
 * The <code>AbstractService</code> class is the base class from
 * which all ServiceClasses in the EltaRen SDK derive.
 *
 *
 */
public abstract class AbstractService {
    protected static final long DEFAULT_TIMEOUT = 2500;

    private NexusSession _session;
    private FrameResponseObserver _observer;
    /**
     * Stays null until setWaitStrategy is called; it is passed unchanged to each new frame.
     */
    private AbstractWaitStrategy _waitstrategy = null;
    private APIController _controller;

    /**
     * Initializes a new instance of the AbstractService class with the
     * current session and an optional FrameResponseObserver, using
     * the session's APIController.
     *
     * @param session
     * @param observer
     */
    protected AbstractService(NexusSession session, FrameResponseObserver observer) {
        this._session = session;
        this._observer = observer;
        this._controller = session.getAPIController();
    }

    /**
     * Initializes a new instance of the AbstractService class with the
     * current session, an optional FrameResponseObserver and
     * a configuration for a new APIController.
     *
     * @param session
     * @param observer
     * @param configuration
     */
    protected AbstractService(NexusSession session, FrameResponseObserver observer, NXPConfiguration configuration) {
        this._session = session;
        this._observer = observer;
        // A private controller owns its own endpoint and pending-response map, apart from the
        // session's controller.
        this._controller = new APIController(configuration);
    }

    /**
     * Returns the <code>APIController</code> for this service.
     *
     * @return APIController
     */
    public APIController getController() {
        return _controller;
    }

    public NXPConfiguration getConfiguration() {
        return getController().getConfiguration();
    }

    public void setObserver(FrameResponseObserver observer) {
        this._observer = observer;
    }

    public void setWaitStrategy(AbstractWaitStrategy strategy) {
        this._waitstrategy = strategy;
    }

    protected abstract String getEndpointName();

    protected NexusSession getSession() {
        return _session;
    }

    public FrameResponse callAPI(String api, Object... args) {
        // A null session is allowed; the frame is then built without a session id.
        if (_session != null && !_session.isValid()) {
            throw new InvalidSessionException();
        }
        getController().checkConnection();

        RequestFrame frame = FrameFactory.newRequestFrame( getEndpointName(), (_session == null) ? null : _session.getSessionId(), _waitstrategy );
        frame.addPayload(api, args);
        // Whether an exception is already present when submit returns depends on the wait
        // strategy, so the check below can miss later failures.
        FrameResponse response = getController().submit(frame, _observer);

        //	Set the session validity to false if we are sure it's invalid.
        if (_session != null && response.getException() != null && response.getException() instanceof InvalidSessionException)
            _session.setValid(false);

        return response;
    }

    /**
     * Only adds the call to the batch frame; nothing is sent or connection-checked until the batch
     * is sent, and the returned result is filled then.
     */
    public APIResult addAPICallToBatch(BatchContext context, String api, Object... args) {
        if (_session != null && !_session.isValid()) {
            throw new InvalidSessionException();
        }

        return context.getRequestFrame().addPayload(api, args);
    }

    public static void checkResultException(APIResult apiResult) {
        if ( apiResult.getResultState() == ResultState.exception ) {
            // fillInStackTrace makes the trace point at this check rather than where the factory
            // built the exception.
            NexusAPIException exception = SNAPIExceptionFactory.getInstance().newException( new ExceptionDescriptor(apiResult) );
            exception.fillInStackTrace();
            throw exception;
        }
    }

    public static void checkResponseException(FrameResponse response) {
        if (response.getException() != null) {
            throw response.getException();
        }
    }

    /**
     * Returns null when the handle is unknown or already finalized.
     */
    public FrameResponse checkAPIResult(String requestHandle) {
        return getController().get(requestHandle);
    }

    public Logger getLogger() {
        return Logger.getLogger( getEndpointName() );
    }

    protected void testMinimumConstraint(long minimum, long value) {
        if (value < minimum) {
            throw new ValidationException("The value passed ("+value+") is less then the minimum allowed value of "+minimum+".");
        }
    }

    protected void testMaximumConstraint(long maximum, long value) {
        if (value > maximum) {
            throw new ValidationException("The value passed ("+value+") exceeds the maximum allowed value of "+maximum+".");
        }
    }

    public void waitForPendingRequests() {
        // A timeout of 0 waits with no limit.
        getController().waitForPendingRequests(this._session, 0);
    }


}
