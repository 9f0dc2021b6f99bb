/*
 * Save keystroke for a popup layout viewer: it follows the same steps as the console save action,
 * but takes the layout straight from the viewer, with no type check.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.SNLayoutViewer;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SNLayoutViewerKeystrokeSaveAction extends AbstractAction{
	private static final long serialVersionUID = -5350141081465064925L;
	
	private SNLayoutViewer _viewer;
	
	public SNLayoutViewerKeystrokeSaveAction(SNLayoutViewer viewer) {
		_viewer = viewer;
	}

	public void actionPerformed(ActionEvent event) {
		SNLayout layout = _viewer.getSNLayout();
		if(layout.getNoTabs() > 0) {
			SNTab tab = layout.getCurrentTab();
			// A tab without a save action is skipped.
			if(tab.hasSaveAction())
				tab.save();
		}
	}
}
