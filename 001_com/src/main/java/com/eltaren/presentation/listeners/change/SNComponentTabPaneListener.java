/*
 * On each tab-pane selection change, looks up the SNTab at the new index, populates it if it needs
 * refreshing or otherwise refreshes only its volatile components, then tells the parent the
 * current child index and lets the tab add its toolbar buttons. The list order must match the
 * pane's tab order, since the pane index is used directly.
 */
package com.eltaren.presentation.listeners.change;

import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.containers.SNTabItem;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SNComponentTabPaneListener implements ChangeListener
{
    private List<SNTab> _tabs = new ArrayList<SNTab>();
    private SNTabItem _parent;
    private int _currentIndex;

    protected SNComponentTabPaneListener(SNTabItem aParent, List<SNTab> aTabList)
    {
        _parent = aParent;

        if (aTabList != null)
            _tabs = aTabList;
    }

    @Override
    public void stateChanged(ChangeEvent event)
    {
        // A pane with no selection reports -1; it is clamped to 0, and the size check below guards
        // the get.
        _currentIndex = ((JTabbedPane) event.getSource()).getSelectedIndex();

        if (_currentIndex < 0)
            _currentIndex = 0;

        if (_tabs.size() > 0)
        {
            SNTab tab = _tabs.get(_currentIndex);
            if (tab.needToRefresh())
            {
                tab.populate();
            }
            else
            {
                tab.refreshVolatileComponents();
            }

            if (_parent != null)
                _parent.setCurrentChildTab(_currentIndex);
            tab.addToolbarButtons();
        }
    }

}
