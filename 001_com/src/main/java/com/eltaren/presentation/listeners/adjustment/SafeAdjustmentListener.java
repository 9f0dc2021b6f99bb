/*
 * Wraps another AdjustmentListener so that any Throwable it raises while handling an adjustment
 * event is caught and passed to SafeSwing.handleException with the root frame, rather than
 * escaping the callback.
 */
package com.eltaren.presentation.listeners.adjustment;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class SafeAdjustmentListener implements AdjustmentListener
{
    private AdjustmentListener _realListener;

    public SafeAdjustmentListener(AdjustmentListener aListener)
    {
        _realListener = aListener;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        try
        {
            _realListener.adjustmentValueChanged(e);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }
}
