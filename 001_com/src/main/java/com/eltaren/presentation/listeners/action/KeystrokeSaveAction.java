/*
 * Keyboard save for the console: it takes the selected application's current tab item and, if that
 * item is an SNLayout, saves the layout's current tab.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.containers.SNTabItem;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class KeystrokeSaveAction extends AbstractAction {

	private static final long serialVersionUID = -4171911581595115742L;
	private IMConsole _console;
	
	public KeystrokeSaveAction(IMConsole console) {
		_console = console;
	}
	
	public void actionPerformed(ActionEvent event) {
		SNTabItem item = _console.getSelectedApplication().getCurrentTabItem();
		if (item != null && item instanceof SNLayout) {
			SNLayout layout = (SNLayout)item;
			// getCurrentTab is only called when the layout has at least one tab, and a tab without
			// a save action is left unsaved.
			if(layout.getNoTabs() > 0) {
				SNTab tab = layout.getCurrentTab();
				if(tab.hasSaveAction())
					tab.save();
			}
		}//if
	}
}
