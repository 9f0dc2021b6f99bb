/*
 * Delegates both cell-editor callbacks to a wrapped CellEditorListener, catching any Throwable
 * from either and handing it to SafeSwing.handleException against the root frame, so a failing
 * editor listener does not propagate out of the callback.
 */
package com.eltaren.presentation.listeners.celleditor;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class SafeCellEditorListener implements CellEditorListener
{
    /**
     * Set once by the constructor and shared by both callbacks; a null here surfaces as a
     * NullPointerException inside the try and is reported like any other failure.
     */
    private CellEditorListener _realListener;

    public SafeCellEditorListener(CellEditorListener aListener)
    {
        _realListener = aListener;
    }

    @Override
    public void editingCanceled(ChangeEvent event)
    {
        try
        {
            _realListener.editingCanceled(event);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }

    @Override
    public void editingStopped(ChangeEvent event)
    {
        try
        {
            _realListener.editingStopped(event);
        }
        catch (Throwable ex)
        {
            new SafeSwing().handleException(Utils.getRootFrame(), ex);
        }
    }
}
