/*
 * Creates a PreviousNextButton, attaches the listener given to the constructor, and keeps the
 * button in _button for enabling.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.navigator.PreviousNextButton;
import com.eltaren.admin.bean.navigator.PreviousNextListener;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

public class SNPreviousNextButton extends SNBean 
{
	
	private PreviousNextButton _button;
	
	public SNPreviousNextButton (SNComponent component, PreviousNextListener l){
		super(component, l);
	}

	public JComponent createBean() {
		
		_button = new PreviousNextButton();
		_button.addPreviousNextListener((PreviousNextListener) this._additionalArgs[0]);
		
		return _button;
	}
	
	public void setEnabled(boolean b){
		_button.setEnabled(b);
	}
	
	/**
	 * Reads the component through getBean and casts it, rather than using the _button field that
	 * setEnabled uses.
	 */
	public PreviousNextButton getButton(){
		return (PreviousNextButton)this.getBean();
	}
	
}
