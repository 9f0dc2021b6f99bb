/*
 * Wraps an SNComponent as a filter row's value editor, exposing its component, its value as a
 * string and a preferred width.
 */
package com.eltaren.admin.bean.filter;

import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public abstract class FilterValue
{
	private SNComponent _comp;
	
	/**
	 * Stays zero until set, which FilterRow treats as a width of 280.
	 */
	private int _preferredWidth;
	
	public FilterValue(SNComponent comp)
	{
		_comp = comp;
	}
	
	public JComponent getComponent()
	{
		return _comp.getComponent();
	}
	
	public String getValue()
	{
		return _comp.getValue() != null ? _comp.getValue().toString() : null;
	}
	
	public void setValue(String value)
	{
		_comp.setValue(value);
	}
	
	public SNComponent getDescriptor()
	{
		return _comp;
	}
	
	public int getPreferredWidth()
	{
		return _preferredWidth;
	}
	
	public void setPreferredWidth(int width)
	{
		_preferredWidth = width;
	}
}
