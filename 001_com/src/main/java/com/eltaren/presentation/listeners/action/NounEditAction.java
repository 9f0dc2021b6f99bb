/*
 * Keyboard edit action for the console: when the selected application's current tab item is an
 * SNLayoutWithNouns, it asks that layout to edit its current noun.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNLayoutWithNouns;
import com.eltaren.presentation.containers.SNTabItem;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NounEditAction extends AbstractAction {

	private static final long serialVersionUID = -4171911581595115742L;
	private IMConsole _console;
	
	public NounEditAction(IMConsole console) {
		_console = console;
	}
	
	public void actionPerformed(ActionEvent event) {
		SNTabItem item = _console.getSelectedApplication().getCurrentTabItem();
		if (item != null && item instanceof SNLayoutWithNouns) {
			SNLayoutWithNouns layout = (SNLayoutWithNouns)item;
			// A layout with no tabs has no current noun, so the key press does nothing.
			if(layout.getNoTabs() > 0) {
				layout.editCurrentNoun();
			}
		}//if
	}
}
