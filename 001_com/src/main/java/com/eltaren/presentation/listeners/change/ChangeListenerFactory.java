/*
 * Builds the tab-pane change listeners, each wrapped so exceptions are reported through SafeSwing.
 * The SNTabItem variant returns the SafeSNTabPaneListener type so callers can still add or remove
 * tabs on the inner listener; the SNTab variant returns a plain ChangeListener.
 */
package com.eltaren.presentation.listeners.change;

import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.containers.SNTabItem;

import java.util.List;

import javax.swing.event.ChangeListener;

public class ChangeListenerFactory
{
    /**
     * Clients must call SafeSNTabPaneListener.addTab(SNTabItem tab) for each
     * tabItem
     */
    public static SafeSNTabPaneListener createSNTabPaneListener(SNTabItem aParent, List<SNTabItem> aTabList)
    {

        return new SafeSNTabPaneListener(new SNTabPaneListener(aParent, aTabList));
    }

    public static ChangeListener createSNComponentTabPaneListener(SNTabItem aParent, List<SNTab> aTabList)
    {
        return new SafeChangeListener(new SNComponentTabPaneListener(aParent, aTabList));
    }
}
