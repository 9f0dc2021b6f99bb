package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.TreeBean;
import com.eltaren.admin.observer.SNTreeObserver;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNTreeBean extends SNBean 
{

	/**
	 * super() calls createBean before this field is set, so the observer also travels as an
	 * additional argument.
	 */
	private SNTreeObserver _observer;
	
	public SNTreeBean (SNComponent component, SNTreeObserver sno){
		super(component, sno);
		this._observer = sno;
	}

	public JComponent createBean() {

		// The observer is handed to the tree bean; only the tree is registered for focus.
		TreeBean t = new TreeBean((SNTreeObserver) this._additionalArgs[0]);
		this._parent.addFocusableComponent(t.getTree());

		return t;
	}
}
