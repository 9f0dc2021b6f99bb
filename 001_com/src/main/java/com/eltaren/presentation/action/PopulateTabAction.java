package com.eltaren.presentation.action;

import java.util.Map;

public class PopulateTabAction extends Action
{
    /**
     * The constructor
     * @param data the object data
     * @param observer the observer of the action
     */
    public PopulateTabAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);
    }

    /**
     * Populates the current tab
     */
    @Override
    public boolean doIt()
    {
        ActionObserver observer = getObserver();

        if (observer != null && observer.getSNLayout() != null
                && observer.getSNLayout().getCurrentTab() != null)
        {
            observer.getSNLayout().getCurrentTab().populate(false, false);
        }

        return false;
    }

}
