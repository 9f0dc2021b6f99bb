/*
 * Reloads the noun instances of the console's current SNLayoutWithNouns and then highlights
 * selection 0, skipping items of any other type and layouts with no tabs.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNLayoutWithNouns;
import com.eltaren.presentation.containers.SNTabItem;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NounRefreshAction extends AbstractAction {
	
	private static final long serialVersionUID = -4171911581595115742L;
	private IMConsole _console;
	
	public NounRefreshAction(IMConsole console) {
		_console = console;
	}
	
	public void actionPerformed(ActionEvent event) {
		SNTabItem item = _console.getSelectedApplication().getCurrentTabItem();
		if (item != null && item instanceof SNLayoutWithNouns) {
			SNLayoutWithNouns layout = (SNLayoutWithNouns)item;
			if(layout.getNoTabs() > 0) {
				// The wait cursor is set before the reload and cleared in finally, so an exception
				// from the refresh or the highlight still restores the console cursor.
				_console.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					layout.refreshNounInstances(true);
					// The highlight runs after the refresh, so it applies to the reloaded
					// instances.
					layout.highlightSelection(0);
				} finally {
					_console.setCursor(null);
				}
			}
		}//if
	}
}
