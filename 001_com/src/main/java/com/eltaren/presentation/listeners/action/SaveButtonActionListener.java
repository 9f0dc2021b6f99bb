/*
 * Save button listener bound to one tab: each click saves it at once, without the hasSaveAction
 * check that the keystroke save actions make.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.presentation.containers.SNTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SaveButtonActionListener implements ActionListener {
private static final long serialVersionUID = -7259162353043801837L;
	
	private SNTab _tab;
	
	public SaveButtonActionListener(SNTab tab) {
		_tab = tab;
	}
	
	public void actionPerformed(ActionEvent e) {
		_tab.save();
	}
}
