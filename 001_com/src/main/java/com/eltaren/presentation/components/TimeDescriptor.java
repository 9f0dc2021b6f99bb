/*
 * Time-of-day input built on DateTimeValueInputDescriptor. getSNBean creates a time bean with the
 * "HH:mm" display format and registers this descriptor as its date listener. eval and repr convert
 * between text and DateTime through DateTimeParser.parseTime and toTimeString.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.TimeBean;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNTimeBean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.sdk.nxp.DateTimeParser;
import com.eltaren.sdk.types.DateTime;

import java.util.Map;

public class TimeDescriptor extends DateTimeValueInputDescriptor
{
    public TimeDescriptor(SNLayout layout, SNTab tab, SNContainer parent,
                                  Map<String, Object> component)
    {
        super(layout, tab, parent, component);
    }

    public SNBean getSNBean()
    {
        SNTimeBean snbean = new SNTimeBean(this);
        ((TimeBean)snbean.getBean()).setDateFormat("HH:mm");
        ((TimeBean)snbean.getBean()).addDateListener(this);
        return snbean;
    }

    protected DateTime eval(String text)
    {
        // Null text gives a null DateTime, just as repr maps a null value back to null text.
        if(text==null)
            return null;

        return DateTimeParser.parseTime(text);
    }

    protected String repr(DateTime value)
    {
        if(value==null)
            return null;

        return value.toTimeString();
    }
}
