/*
 * Keyboard action for Help that opens the console container's help and ignores the event.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.IMConsole;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class KeystrokeHelpAction extends AbstractAction {
	
	private static final long serialVersionUID = -4171911581595115742L;
	
	public KeystrokeHelpAction() {
		super();
	}
	
    public void actionPerformed(ActionEvent e) {
    	IMConsole.getContainer().launchHelp();
    }
}
