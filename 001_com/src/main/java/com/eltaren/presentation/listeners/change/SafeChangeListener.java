/*
 * Forwards stateChanged to a wrapped ChangeListener and reports any Throwable it throws via
 * SafeSwing.handleException on the root frame.
 */
package com.eltaren.presentation.listeners.change;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SafeChangeListener implements ChangeListener
{
    /**
     * Protected so SafeSNTabPaneListener can reach the inner listener.
     */
    protected ChangeListener _realListener;

    public SafeChangeListener(ChangeListener aListener)
    {
        _realListener = aListener;
    }

    @Override
    public void stateChanged(ChangeEvent event)
    {
        try
        {
            _realListener.stateChanged(event);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }
}
