/*
 * A layout with no content and no behaviour. Every callback and rendering hook does nothing, and
 * it reports that it needs no refresh, cannot populate any layout type, and has no nouns. It can
 * therefore sit in an application's layout list wherever an SNLayout is required, without loading
 * or drawing anything.
 */
package com.eltaren.presentation.containers;

import com.eltaren.sdk.service.FrameResponse;

import java.util.List;
import java.util.Map;

public class EmptyPanel extends SNLayout
{
    public EmptyPanel(SNApplication parent, Map<String, Object> children)
    {
        super(parent, children);
    }

    public void progress(FrameResponse response, int percentageComplete, String message, List<Object> message_params, Map<String, Object> blob) 
    {
    }

    public void responseComplete(FrameResponse response) 
    {
    }

    public void responseTimeout(FrameResponse response)
    {
    }

    public void initialise() 
    {
    }

    public void populateLayout()
    {
    }

    public void refreshVolatileComponents()
    {
    }
    
    public boolean needToRefresh()
    {
        return false;
    }

    @Override
    public void renderLayout() 
    {
    }

    @Override
    public boolean canPopulate(String layoutType) 
    {
        return false;
    }

    @Override
    public List<Object> getArguments()
    {
        // Callers receive null here, not an empty list.
        return null;
    }

    @Override
    public void populateTab(int index) 
    {
    }

    @Override
    public boolean hasNouns()
    {
        return false;
    }

    @Override
    public void refresh()
    {
    }

    @Override
    protected void dispatchImpl(String action, List<Object> refArgs)
    {
    }
}
