/*
 * Exception-reporting wrapper that also exposes addTab and removeTab; both cast the wrapped
 * listener, so it must be an SNTabPaneListener or the call throws ClassCastException.
 */
package com.eltaren.presentation.listeners.change;

import com.eltaren.presentation.containers.SNTabItem;

import javax.swing.event.ChangeListener;

public class SafeSNTabPaneListener extends SafeChangeListener
{
    SafeSNTabPaneListener(ChangeListener aListener)
    {
        super(aListener);
    }

    public void addTab(SNTabItem tab)
    {
        ((SNTabPaneListener) _realListener).addTab(tab);
    }

    public void removeTab(SNTabItem tab)
    {
        ((SNTabPaneListener) _realListener).removeTab(tab);
    }
}
