/*
 * Guards and drives tab switching for a pane of SNTabItems. On a change it first asks the
 * previously current tab whether it may be left; if not, it reselects that tab while disabled, so
 * the resulting change event is ignored. Otherwise it records the new index, informs the parent,
 * sets the tab's default button, and queues a job that refreshes the tab or just its volatile
 * components. The tab list must stay in pane order through addTab and removeTab.
 */
package com.eltaren.presentation.listeners.change;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNTabItem;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SNTabPaneListener implements ChangeListener
{
    private List<SNTabItem> _tabs = new ArrayList<SNTabItem>();
    private SNTabItem _parent;
    /**
     * Index of the tab selected before the current event; it starts at 0, so the first event
     * checks tab 0.
     */
    private int _currentIndex;

    private boolean _enabled = true;

    protected SNTabPaneListener(SNTabItem aParent, List<SNTabItem> aTabList)
    {
        _parent = aParent;

        if (aTabList != null)
        {
            _tabs = aTabList;
        }
    }

    public void addTab(SNTabItem tab)
    {
        _tabs.add(tab);
    }

    public void removeTab(SNTabItem tab)
    {
        _tabs.remove(tab);
    }

    @Override
    public void stateChanged(ChangeEvent event)
    {
        if (_enabled)
        {
            SNTabItem tab = _tabs.get(_currentIndex);
            JTabbedPane pane = (JTabbedPane) event.getSource();
            // check if we're allowed to leave this tab, restore the selection if not
            if (!tab.canChangeState())
            {
                // Disabling first makes the nested stateChanged fired by setSelectedIndex return
                // immediately instead of repeating the check.
                setEnabled(false);
                pane.setSelectedIndex(_currentIndex);
                setEnabled(true);
                return;
            }

            _currentIndex = pane.getSelectedIndex();

            if (_currentIndex < 0)
                _currentIndex = 0;
            if (_tabs.size() > 0)
            {
                if (_parent != null)
                    _parent.setCurrentChildTab(_currentIndex);
                _tabs.get(_currentIndex).setDefaultButton();

                // The job reads _currentIndex when it executes, not when it is queued, so a
                // further tab change before then refreshes the newer tab.
                JobQueue.pushJob(new QueuedJob()
                {
                    public void execute()
                    {
                        SNTabItem tab = _tabs.get(_currentIndex);

                        if (tab.needToRefresh())
                        {
                            // Show the busy cursor while the tab refreshes
                            IMConsole.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                            tab.refresh();
                        }
                        else
                        {
                            tab.refreshVolatileComponents();
                        }
                    }
                });
            }
        }
    }

    private void setEnabled(boolean b)
    {
        _enabled = b;
    }
}
