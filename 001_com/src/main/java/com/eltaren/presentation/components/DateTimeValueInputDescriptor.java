package com.eltaren.presentation.components;

import com.eltaren.admin.snbean.SNBean;
import com.eltaren.presentation.DateTimeValue;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.sdk.types.DateTime;
import com.standbysoft.component.date.event.DateListener;

import java.util.EventObject;
import java.util.Map;

/**
 * A component holding a date, a time or both (a DateTimeValue bean). Subclasses convert between
 * the API text and DateTime with eval and repr; the value sent back is that text. A date change
 * in the bean is published like a selection change.
 */
public abstract class DateTimeValueInputDescriptor extends SNComponent implements DateListener
{
    /**
     * The value last populated or committed
     */
    protected DateTime _value;

    public DateTimeValueInputDescriptor(SNLayout layout, SNTab tab, SNContainer parent,
                                        Map<String, Object> component)
    {
        super(layout, tab, parent, component);
    }

    public abstract SNBean getSNBean();

    /**
     * The DateTime the API text stands for; null for null
     */
    protected abstract DateTime eval(String text);

    /**
     * The API text of a DateTime; null for null
     */
    protected abstract String repr(DateTime value);

    private DateTimeValue getDateTimeValue()
    {
        return (DateTimeValue)getComponent();
    }

    public void populateJComponent(boolean refill)
    {
        // The baseline is read back from the bean, so any rounding the bean does is not an edit.
        setValue(getApiResult(0));
        _value = getDateTimeValue().getValue();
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

        // Compared as API text, so values that read the same are not a change.
        String shown = repr(getDateTimeValue().getValue());
        String populated = repr(_value);
        return shown == null ? populated != null : !shown.equals(populated);
    }

    public boolean commitJComponent()
    {
        getDateTimeValue().commitEdit();
        _value = getDateTimeValue().getValue();
        return true;
    }

    public Object getValue()
    {
        return repr(getDateTimeValue().getValue());
    }

    /**
     * Takes the API text. The baseline is left alone, so the new value reads as dirty until
     * commit.
     */
    public void setValue(Object value)
    {
        getDateTimeValue().setValue(value == null ? null : eval(value.toString()));
    }

    /**
     * Publishes the new value to the subscribers, as the selection components do.
     */
    public void dateChanged(EventObject event)
    {
        publish(repr(getDateTimeValue().getValue()));
    }
}
