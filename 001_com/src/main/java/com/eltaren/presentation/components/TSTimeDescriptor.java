/*
 * Binds a time-of-day field to DateTimeValueInputDescriptor. eval parses typed text with
 * DateTimeParser.parseTime, and repr renders a DateTime back with toTimeString.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNTSTimeBean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.sdk.nxp.DateTimeParser;
import com.eltaren.sdk.types.DateTime;

import java.util.Map;

/**
 * A time of day typed as hh:mm, hhmm or hh. Get and Set carry it as "HH:mm:ss".
 */
public class TSTimeDescriptor extends DateTimeValueInputDescriptor
{
	public TSTimeDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component)
	{
		super(layout, tab, parent, component);
	}

	public SNBean getSNBean()
	{
		return new SNTSTimeBean(this);
	}

	protected DateTime eval(String text)
	{
		// Null yields null without reaching the parser; repr treats a null value the same way.
		if (text == null)
			return null;

		return DateTimeParser.parseTime(text);
	}

	protected String repr(DateTime value)
	{
		if (value == null)
			return null;

		return value.toTimeString();
	}
}
