/*
 * Mirrors component focus into the given SNBean, calling setCurrentFocussedComponent with true on
 * focus gain and false on focus loss.
 */
package com.eltaren.presentation.listeners.focus;

import com.eltaren.admin.snbean.SNBean;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class SNBeanFocusListener implements FocusListener
{
    private SNBean _bean;

    protected SNBeanFocusListener(SNBean aBean)
    {
        _bean = aBean;
    }

    @Override
    public void focusGained(FocusEvent event)
    {
        _bean.setCurrentFocussedComponent(true);
    }

    @Override
    public void focusLost(FocusEvent event)
    {
        _bean.setCurrentFocussedComponent(false);
    }

}
