/*
 * Boolean toggle bound to the first get-API result. The constructor reads "HideText" and
 * "ToggleLabel", and getSNBean sets the layout label on the bean unless text is hidden.
 * populateJComponent accepts a Boolean, a Long (nonzero is true) or a String, and any other type
 * sets false. It records the resulting state as the baseline _value, which dirty() compares with
 * and commitJComponent updates.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.ToggleBean;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNToggleBean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

public class ToggleDescriptor extends SNComponent
{
    private boolean _value;
    private String _togglelabel;
    private boolean _hideText;

    public ToggleDescriptor(SNLayout layout, SNTab tab, SNContainer parent,
                                  Map<String, Object> component)
    {
        super(layout, tab, parent, component);
        // Hidden for any value other than the exact string "False". An absent key leaves it false.
        if(component.containsKey("HideText"))
            _hideText = !component.get("HideText").equals("False");
        if(component.containsKey("ToggleLabel"))
            _togglelabel = (String)component.get("ToggleLabel");
    }

    public SNBean getSNBean()
    {
        SNToggleBean snbean = new SNToggleBean(this, _togglelabel, _labelWidth);
        if(!_hideText)
            ((ToggleBean)snbean.getBean()).setLabel(getLabel());
        return snbean;
    }

    public void populateJComponent(boolean refill)
    {
        Object tmp = getApiResult(0);
        // A null result leaves both the component and the baseline unchanged.
        if (tmp != null)
        {
            if(tmp instanceof Boolean)
                ((ToggleBean)getComponent()).setValue((Boolean)tmp);
            else if(tmp instanceof Long)
                ((ToggleBean)getComponent()).setValue(((Long)tmp)!=0);
            else if(tmp instanceof String)
                ((ToggleBean)getComponent()).setValue(Boolean.parseBoolean((String)tmp));
            else
                ((ToggleBean)getComponent()).setValue(false);
            _value = ((ToggleBean)getComponent()).getValue();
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

        // Dirty exactly when the current state differs from the last populated or committed state.
        // With nouns in use but none selected it is always clean.
        return (((ToggleBean)getComponent()).getValue() != _value);
    }

    public boolean commitJComponent()
    {
        _value = ((ToggleBean)getComponent()).getValue();
        return true;
    }

    public Object getValue()
    {
        return ((ToggleBean)getComponent()).getValue();
    }

    /**
     * Ignored: the state is set only through populateJComponent.
     */
    public void setValue(Object value)
    {
    }
}
