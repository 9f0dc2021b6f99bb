/*
 * Wraps one anti-aliased label in a border-layout panel so a rendered value can be shown with
 * formatting. set puts the map's "value" entry into the label text, then passes the whole map to
 * LabelRendererUtils for styling. getValue reads the text back.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.presentation.renderers.LabelRendererUtils;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Basic formatted label to contain rendered object 
 */
public class FormattedLabel extends AAPanel
{
	private static final long serialVersionUID = 1L;
	private AALabel _lbl;

	public FormattedLabel()
	{
		setLayout(new BorderLayout());
		_lbl = new AALabel("");
		add(_lbl, BorderLayout.CENTER);
	}
	
	public FormattedLabel(String text)
	{
		// The text constructors indent the label 23 pixels from the left; the no-argument
		// constructor adds no border.
		setBorder(new EmptyBorder(0,23,0,0));
		setLayout(new BorderLayout());
		if (text != null)
			_lbl = new AALabel(text);
		else
			_lbl = new AALabel("");
		add(_lbl, BorderLayout.CENTER);
	}
	
	public FormattedLabel(String text, Icon icon)
	{
		setBorder(new EmptyBorder(0,23,0,0));
		setLayout(new BorderLayout());
		if (text != null)
			_lbl = new AALabel(text, icon, SwingConstants.LEFT);
		else
			_lbl = new AALabel("", icon, SwingConstants.LEFT);
		_lbl.setIconTextGap(22);
		add(_lbl, BorderLayout.CENTER);
	}
	
	
	/**
	 * Set formatted properties to the renderer
	 * @param props
	 */
	public void set(Map<String, String> props) 
	{
		// A map without a "value" key passes null as the label text.
		_lbl.setText(props.get("value"));
		LabelRendererUtils.applyFormattingProperties(props, _lbl);
	}

	/**
	 * Fetch the current text value
	 * @return label text
	 */
	public String getValue() 
	{
		return _lbl.getText();
	}
}
