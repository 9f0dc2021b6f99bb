/*
 * Keyboard action that closes every WorkflowLayout in the selected application, but only when the
 * current tab item is itself a WorkflowLayout; otherwise it does nothing.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTabItem;
import com.eltaren.presentation.containers.WorkflowLayout;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

public class CloseAllReportTabsAction extends AbstractAction {

	private static final long serialVersionUID = -4171911581595115742L;
	private IMConsole _console = null ;
	
	public CloseAllReportTabsAction(IMConsole console) {
		super();
		this._console = console;
	}
	
    public void actionPerformed(ActionEvent e) {
    	SNApplication app = _console.getSelectedApplication() ;
    	SNTabItem activeReportTab = app.getCurrentTabItem() ;
    	// A current WorkflowLayout only triggers the action: all such layouts are closed, not just
    	// this one. For example, with three report tabs open and one of them current, all three
    	// close.
    	if ( activeReportTab != null && activeReportTab instanceof WorkflowLayout ) {
    		List<WorkflowLayout> reports = new ArrayList<WorkflowLayout>() ;
    		// Collect the reports first so closing them does not modify the list being iterated
    		List<SNLayout> layouts = app.getLayouts();
			for (SNLayout layout : layouts) {
				if ( layout instanceof WorkflowLayout ) {
					reports.add( ( WorkflowLayout)layout );
				}
			}
			for (WorkflowLayout layout : reports ) {
				layout.close();
			}
    	}
    }
}
