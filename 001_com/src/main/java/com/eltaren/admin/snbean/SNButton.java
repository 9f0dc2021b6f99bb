/*
 * Wraps a Button labelled with the given title, whose action listener is made for the parent
 * component. The remaining methods forward appearance and enabled-state changes to that button.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.bean.Button;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.listeners.action.ActionListenerFactory;

import javax.swing.Icon;
import javax.swing.JComponent;

public class SNButton extends SNBean {

	private Button _button;
	
	/**
	 * Create the button
	 * @param parent	The parent component
	 */
	public SNButton(SNComponent parent, String title) {
		super(parent, title);
	}
	
	public JComponent createBean() {
		// The title is the first extra argument passed to the superclass constructor.
		_button = new Button((String)_additionalArgs[0]);
		// Clicks are routed through a listener built for the parent SNComponent.
		_button.addActionListener(ActionListenerFactory.createButtonActionListener(_parent));
		return _button;
	}
	
	/**
	 * Sets the icon to the button
	 * @param i
	 */
	public void setIcon(Icon i) {
		_button.setIcon(i);
	}
	
	public void setVGap(int gap) {
		_button.setVGap(gap);
	}
	
	public void setHGap(int gap) {
		_button.setHGap(gap);
	}
	
	public void setRolloverEnabled(boolean isEnabled) {
		_button.setRolloverEnabled(isEnabled);
	}
	
	/**
	 * Changes only the inner button, not any other state held by this bean.
	 */
	public void setEnabled(boolean enabled) {
		_button.setEnabled(enabled);
	}
	
	/**
	 * Gives access to the button's underlying AAButton.
	 */
	public AAButton getAAButton() {
		return _button.getAAButton();
	}
}
