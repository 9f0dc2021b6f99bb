/*
 * Shared value handling for inputs whose bean implements TextValue; subclasses only supply
 * getSNBean. _value is the baseline, set by populate, commit and clear, and dirty() compares the
 * component's text with it.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.snbean.SNBean;
import com.eltaren.presentation.TextValue;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

public abstract class TextValueInputDescriptor extends SNComponent
{
    protected String _value;

    public TextValueInputDescriptor(SNLayout layout, SNTab tab, SNContainer parent, 
                          Map<String, Object> component)
    {
        super(layout, tab, parent, component);
    }

    public abstract SNBean getSNBean();

    public void populateJComponent(boolean refill)
    {
        Object value = getApiResult(0);
        if (value != null)
        {
            ((TextValue)getComponent()).setValue(value.toString());
            // The baseline is read back from the component rather than taken from the API result,
            // so dirty() compares against what the component actually holds.
            _value = ((TextValue)getComponent()).getValue();
        }
        else
        {
            ((TextValue)getComponent()).setValue("");
           _value = null;
        }
    }

    public boolean dirty()
    {
        if (getLayout().hasNouns())
        {
            if (getLayout().getCurrentNoun() == null)
            {
                return false;
            }
        }

        // A null baseline with empty text is clean. A null baseline with text "abc" is dirty,
        // because "abc".equals(null) is false.
        if (_value == null  && ((TextValue)getComponent()).getValue().equals(""))
            return false;
        return !(((TextValue)getComponent()).getValue().equals(_value));
    }

    public boolean commitJComponent()
    {
        _value = ((TextValue)getComponent()).getValue();
        return true;
    }

    public Object getValue()
    {
        return ((TextValue)getComponent()).getValue();
    }

    /**
     * Resets both the baseline and the field, so dirty() is false afterwards.
     */
    public void clearContents()
    {
        _value = null;
        ((TextValue)getComponent()).setValue("");
    }

    /**
     * The baseline is not touched, so the new text reads dirty until committed. A null value
     * throws NullPointerException at toString.
     */
    public void setValue(Object value)
    {
        ((TextValue)getComponent()).setValue(value.toString());
    }
}
