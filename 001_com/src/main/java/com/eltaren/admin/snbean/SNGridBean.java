/*
 * Places a new SNTable in the panel and keeps an observer passed by the caller. It forwards border
 * display and disposal to the table.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.observer.SNComponentObserver;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

/**
 * An SNGridBean is used to place an SNTable into a panel
 *
 */
public class SNGridBean extends SNBean {
	
	private SNTable _bean;
	/**
	 * Set after the superclass constructor, so it is still null while createBean runs.
	 */
	protected SNComponentObserver _observer;
	
	public SNGridBean(SNComponent parent, SNComponentObserver observer) {
		super(parent);
		_observer = observer;
	}
	
	@Override
	public JComponent createBean(){
		_bean = new SNTable();
		return _bean;
	}
	
	public void showBoreder() {
		_bean.showBorder();
	}
	
	/**
	 * Overrides the base no-op so that disposal reaches the table.
	 */
	public void dispose() {
		_bean.dispose();
	}
}
