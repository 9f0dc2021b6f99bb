package com.eltaren.presentation.action;

import java.util.Map;

public class RefreshAction extends Action
{
    /**
     * The constructor
     * @param data the widget data
     * @param observer the observer of the action
     */
    public RefreshAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);
    }

    /**
     * Refresh the widget
     */
    @Override
    public boolean doIt()
    {
        ActionObserver observer = getObserver();

        observer.refresh();

        return false;
    }

}
