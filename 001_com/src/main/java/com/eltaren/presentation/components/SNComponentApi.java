/*
 * Bundles one API call for a component: the API map it was built from, the component that owns it,
 * and the result or error filled in afterwards. Follow-up steps go back to the owner to check for
 * update errors, apply the result on the Swing event thread, or commit the owner's current value.
 */
package com.eltaren.presentation.components;

import com.eltaren.sdk.exception.NexusAPIException;

import java.util.Map;

import javax.swing.SwingUtilities;

public class SNComponentApi {

    private Map<String,Object> _apiMap;
    private SNComponent _owner;
    private Object _result;
    private NexusAPIException _error;

    public SNComponentApi( Map<String,Object> apiMap, SNComponent owner ) {
        _apiMap = apiMap;
        _owner = owner;
    }

    public void setApiMap(Map<String,Object> apiMap ) {
        _apiMap = apiMap;
    }

    public void setResult( Object o ) {
        _result = o;
    }

    public Object getResult() {
        return _result;
    }

    public void setError( NexusAPIException e ) {
        _error = e;
    }

    public NexusAPIException getError() {
        return _error;
    }
    public Map<String,Object> getApiMap() {
        return _apiMap;
    }

    public SNComponent getComponent() { return _owner; }

    public boolean checkUpdate() {
        return _owner.checkErrorInUpdate();
    }

    public void applyDelta() {
        // invokeLater defers the owner's update to the Swing event dispatch thread, whatever
        // thread calls applyDelta.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _owner.applyDeltaFromResult();
            }
        });
    }

    public void commit() {
        _owner.commitJComponent();
    }
}
