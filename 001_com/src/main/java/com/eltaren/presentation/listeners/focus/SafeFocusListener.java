/*
 * Forwards focus gained and lost events to a wrapped FocusListener, catching any Throwable from
 * either and reporting it through SafeSwing.handleException with the root frame instead of letting
 * it escape the callback.
 */
package com.eltaren.presentation.listeners.focus;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class SafeFocusListener implements FocusListener
{
    /**
     * Set only by the constructor; the same delegate serves both callbacks.
     */
    private FocusListener _realListener;

    public SafeFocusListener(FocusListener aListener)
    {
        _realListener = aListener;
    }

    @Override
    public void focusGained(FocusEvent event)
    {
        try
        {
            _realListener.focusGained(event);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }

    @Override
    public void focusLost(FocusEvent event)
    {
        try
        {
            _realListener.focusLost(event);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }

}
