/*
 * Wraps a FilterBuilder and forwards listener registration for its combo box and its save and
 * delete buttons.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.filter.FilterBuilder;
import com.eltaren.presentation.components.SNComponent;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class SNFilterBuilder extends SNBean {
	
	/**
	 * Set in createBean during the superclass constructor; it has no initializer, so it keeps that
	 * value.
	 */
	private FilterBuilder _filter;
	
	public SNFilterBuilder(SNComponent parent) {
		super(parent);
	}
	
	public JComponent createBean(){
		_filter = new FilterBuilder();
		return _filter;
	}
	
	/**
	 * Each add method delegates unchanged to the matching FilterBuilder method.
	 */
	public void addComboActionListener(ActionListener listener) {
		_filter.addComboActionListener(listener);
	}
	
	public void addSaveButtonActionListener(ActionListener listener) {
		_filter.addSaveButtonActionListener(listener);
	}
	
	public void addDeleteButtonActionListener(ActionListener listener) {
		_filter.addDeleteButtonActionListener(listener);
	}
}
