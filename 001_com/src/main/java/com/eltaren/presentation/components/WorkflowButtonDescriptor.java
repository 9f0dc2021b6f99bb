/*
 * A button component that saves its tab, runs the API named by its "Action" entry, and repopulates
 * the tab. When the component is populated, it takes its first API result as a list of actions and
 * dispatches them through an ActionDispatcher. The dispatcher's observer supplies this component,
 * its layout (for lookups and refreshes) and the console's selected application, but no menu or
 * click point. It holds no editable value, so it reports itself as never dirty and always
 * committed.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Component;
import java.awt.Point;
import java.util.List;
import java.util.Map;

public class WorkflowButtonDescriptor extends ButtonDescriptor
{
    private String _actionApi;
    
    public WorkflowButtonDescriptor(SNLayout layout, SNTab tab, SNContainer container, Map<String, Object> data)
    {
        super(layout, tab, container, data);
        // The API name is read once, at construction, from the "Action" entry of the data map, and
        // is reused on every run.
        _actionApi = get(data, "Action");
    }
    
    @Override
    public boolean canPopulate(boolean initialising)
    {
        return true;
    }
    
    @Override
    public boolean canAddRunButtonToToolbar()
    {
        return false;
    }

    @Override
    public void runTask(Point p)
    {
        // Save local data
        getTab().save();
        
        // Run Workflow Action
        boolean error = getTab().inError();
        // When the tab is in error, the action API is not called and the tab is not repopulated.
        if (!error)
        {
            // The object returned by the action API is discarded. The tab is then repopulated so
            // that it shows what the action changed.
            PresentationBuilderFacade.getInstance().getObject(_actionApi, getArguments());
            getTab().populate(true, false);
        }
    }

    @Override
    public boolean hasDelayedPopulate()
    {
        return false;
    }

    @Override
    public void populateJComponent(boolean delayedPopulatePass)
    {
        // Only the first API result is used. When it is null or empty, no dispatcher is created.
        List actions = (List) getApiResult(0);
        if (actions != null && !actions.isEmpty())
            new ActionDispatcher(actions, new ActionObserver()
            {
                @Override
                public Component getComponent()
                {
                    return WorkflowButtonDescriptor.this.getComponent();
                }

                @Override
                public void refresh()
                {
                    WorkflowButtonDescriptor.this.getLayout().refresh();
                }

                @Override
                public SNLayout getSNLayout()
                {
                    return WorkflowButtonDescriptor.this.getLayout();
                }

                @Override
                public AAMenu getMenu()
                {
                    // The dispatcher gets no menu and no click point from this observer.
                    return null;
                }

                @Override
                public SNApplication getApplication()
                {
                    // The application comes from the console's current selection, not from this
                    // component's own layout.
                    return IMConsole.getContainer().getSelectedApplication();
                }

                @Override
                public Point getClickPoint()
                {
                    return null;
                }
            }).dispatch();
    }

    @Override
    protected void handleMessagePublished(String messageType)
	{
    
	}
    
    @Override
    public boolean commitJComponent()
    {
        return true;
    }

    @Override
    public boolean dirty()
    {
        return false;
    }

    @Override
    public Object getValue()
    {
        return null;
    }
}
