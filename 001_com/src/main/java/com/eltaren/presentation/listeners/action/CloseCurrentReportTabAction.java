/*
 * Keyboard action that closes the selected application's current tab item when that item is a
 * WorkflowLayout, and does nothing otherwise.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNTabItem;
import com.eltaren.presentation.containers.WorkflowLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CloseCurrentReportTabAction extends AbstractAction {

	private static final long serialVersionUID = -4171911581595115742L;
	private IMConsole _console = null;

	public CloseCurrentReportTabAction(IMConsole console) {
		super();
		this._console = console;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SNApplication app = _console.getSelectedApplication();
		SNTabItem t = app.getCurrentTabItem();
		// Any other tab item, including an SNLayout that is not a WorkflowLayout, stays open.
		if (t != null && t instanceof WorkflowLayout) {
			((WorkflowLayout) t).close();
		}
	}
}
