package com.eltaren.presentation.action;

import com.eltaren.presentation.containers.SNLayout;

import java.util.Map;

public class RefreshLayoutAction extends Action
{
    /**
     * The constructor
     * @param data the widget data
     * @param observer the observer of the action
     */
    public RefreshLayoutAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);
    }

    @Override
    public boolean doIt()
    {
        /*
         * Refresh the observer's layout, if it has one.
         */
        if (getObserver() != null && getObserver().getSNLayout() != null)
        {
            SNLayout layout =  getObserver().getSNLayout();

            layout.refresh();
        }

        return false;
    }

}
