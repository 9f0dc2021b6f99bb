/*
 * Selects all text in a JTextComponent when it gains focus; for any other source it only prints
 * the source's class name to standard error. Losing focus does nothing, so the selection is left
 * as it is.
 */
package com.eltaren.presentation.listeners.focus;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

public class SelectAllFocusListener implements FocusListener
{

    protected SelectAllFocusListener()
    {

    }

    @Override
    public void focusGained(FocusEvent event)
    {
        if (event.getSource() instanceof JTextComponent)
            ((JTextComponent) event.getSource()).selectAll();
        else
            System.err.println("SelectAllFocusListener is listening on unhandled control type: "
                    + event.getSource().getClass().getName());
    }

    @Override
    public void focusLost(FocusEvent event)
    {
    }

}
