/*
 * Forwards selection events to the wrapped listener, catching any Throwable and passing it with
 * the root frame to a new SafeSwing rather than letting it reach the selection model firing the
 * event.
 */
package com.eltaren.presentation.listeners.listselection;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//-----------------------------------------------------------------
public class SafeListSelectionListener implements ListSelectionListener {
    //-------------------------------------------------------------
    public SafeListSelectionListener(ListSelectionListener listenerToProtect) {
        // Stores the delegate in the field declared at the bottom of the class; it is assigned
        // only here.
        _realListener = listenerToProtect;
    }

    //-------------------------------------------------------------
    @Override
    public void valueChanged(ListSelectionEvent e) {
        try {
            _realListener.valueChanged(e);
        }
        catch (Throwable t) {
            SafeSwing safeSwing = new SafeSwing();

            safeSwing.handleException(Utils.getRootFrame(), t);
        }
    }

    //-------------------------------------------------------------
    private ListSelectionListener _realListener;
}
