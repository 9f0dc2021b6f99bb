/*
 * A read-only text field with an icon button beside it, for values chosen elsewhere rather than
 * typed. Callers attach their handlers to the button through `addActionListener` and write the
 * chosen value back with `setValue`.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATextField;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.TextValue;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

public class SingleSelectorFromLargeList
extends AAPanel
implements TextValue
{
	private static final long serialVersionUID = -374140820686139987L;

	private AATextField _value;
	private AAButton btnAdd;
	
	public SingleSelectorFromLargeList()
	{
		setLayout(new BorderLayout());
		
		initComponents();
		
		setPreferredSize(new Dimension(150, 22));
		
		// Must run after `initComponents()` has created the field; users can only change the value
		// through the button's handlers.
		_value.setEditable(false);
	}
	
	private void initComponents()
	{
		_value = new AATextField();
		add(_value);

		btnAdd = new AAButton();
		btnAdd.setPreferredSize(new Dimension(24, 24));
		btnAdd.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/view.png"));
		btnAdd.setRolloverEnabled(true);
		btnAdd.setFocusable(false);
		
		add(btnAdd, BorderLayout.EAST);
	}
	
	/**
	 * Listeners go to the button, each wrapped in a `SafeActionListener`, not to the panel or the
	 * text field.
	 */
	public void addActionListener(ActionListener l)
	{
		btnAdd.addActionListener(new SafeActionListener(l));
	}
	
	public void setValue(String value)
	{
		_value.setText(value);
	}
	
	public String getValue()
	{
		return _value.getText();
	}
	
	public AATextField getValueField() {
		return _value;
	}
}
