/*
 * Forwards each of the four component events (hidden, moved, resized, shown) to a wrapped
 * ComponentListener, catching any Throwable per callback and reporting it via
 * SafeSwing.handleException on the root frame.
 */
package com.eltaren.presentation.listeners.component;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class SafeComponentListener implements ComponentListener
{
    private ComponentListener _realListener;

    public SafeComponentListener(ComponentListener aListener)
    {
        _realListener = aListener;
    }

    @Override
    public void componentHidden(ComponentEvent event)
    {
        // The same pattern repeats in each method below: the wrapped call sits inside the try, and
        // a caught Throwable is not rethrown, so the callback returns normally to whoever
        // dispatched the event.
        try
        {
            _realListener.componentHidden(event);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }

    @Override
    public void componentMoved(ComponentEvent event)
    {
        try
        {
            _realListener.componentMoved(event);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }

    @Override
    public void componentResized(ComponentEvent event)
    {
        try
        {
            _realListener.componentResized(event);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }

    @Override
    public void componentShown(ComponentEvent event)
    {
        try
        {
            _realListener.componentShown(event);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }

}
