/*
 * Edit keystroke for a layout viewer: it asks the viewer's layout to edit its current noun.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.SNLayoutViewer;
import com.eltaren.presentation.containers.SNLayoutWithNouns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SNLayoutViewerNounEditAction extends AbstractAction {
private static final long serialVersionUID = -4171911581595115742L;
private SNLayoutViewer _viewer;

public SNLayoutViewerNounEditAction(SNLayoutViewer viewer) {
	_viewer = viewer;
}

public void actionPerformed(ActionEvent event) {
	// Only a layout with nouns can edit a noun. getSNLayout is called again for the cast, and a
	// layout with no tabs is ignored.
	if (_viewer.getSNLayout() instanceof SNLayoutWithNouns) {
		SNLayoutWithNouns layout = (SNLayoutWithNouns)_viewer.getSNLayout();
		if(layout.getNoTabs() > 0) {
			layout.editCurrentNoun();
		}
	}//if
}
}
