package com.eltaren.presentation.components;

import com.eltaren.admin.bean.DateBean;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNDateBean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.sdk.nxp.DateTimeParser;
import com.eltaren.sdk.types.DateTime;

import java.util.Map;

/**
 * A date typed or picked from a month view. Get and Set carry it as "yyyy-MM-dd"; "DateLabel" is
 * the optional text beside the picker, LabelWidth its width.
 */
public class DateDescriptor extends DateTimeValueInputDescriptor
{
	private String _dateLabel;

	public DateDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component)
	{
		super(layout, tab, parent, component);
		_dateLabel = get(component, "DateLabel");
	}

	public SNBean getSNBean()
	{
		// Shown in the same form as sent, and this descriptor hears of every date change.
		SNDateBean snbean = new SNDateBean(this, _dateLabel, _labelWidth);
		((DateBean)snbean.getBean()).setDateFormat("yyyy-MM-dd");
		((DateBean)snbean.getBean()).addDateListener(this);
		return snbean;
	}

	protected DateTime eval(String text)
	{
		if (text == null)
			return null;

		return DateTimeParser.parseDate(text);
	}

	protected String repr(DateTime value)
	{
		if (value == null)
			return null;

		return value.toDateString();
	}
}
