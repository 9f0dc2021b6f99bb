package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.TreeBean;
import com.eltaren.admin.observer.SNTreeObserver;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNTreeBean extends SNBean 
{

	/**
	 * The observer is stored before super returns, so createBean can read it.
	 */
	private SNTreeObserver _observer;
	
	public SNTreeBean (SNComponent component, SNTreeObserver sno){
		super(component);
		this._observer = sno;
	}

	public JComponent createBean() {

		// The observer is handed to the tree bean; only the tree is registered for focus.
		TreeBean t = new TreeBean(this._observer);
		this._parent.addFocusableComponent(t.getTree());

		return t;
	}
}
