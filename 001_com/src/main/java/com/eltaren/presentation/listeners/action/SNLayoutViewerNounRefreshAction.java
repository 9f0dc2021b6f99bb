/*
 * Viewer version of the console noun refresh: it reloads the viewer's SNLayoutWithNouns and then
 * highlights selection 0.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.SNLayoutViewer;
import com.eltaren.presentation.containers.SNLayoutWithNouns;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SNLayoutViewerNounRefreshAction extends AbstractAction {
	private SNLayoutViewer _viewer;
	private static final long serialVersionUID = -4171911581595115742L;
	public SNLayoutViewerNounRefreshAction(SNLayoutViewer viewer) {
		_viewer = viewer;
	}
	
	public void actionPerformed(ActionEvent event) {
		if (_viewer.getSNLayout() instanceof SNLayoutWithNouns) {
			SNLayoutWithNouns layout = (SNLayoutWithNouns)_viewer.getSNLayout();
			if(layout.getNoTabs() > 0) {
				// The viewer shows the wait cursor here, not the console. finally resets it to
				// null even if the refresh or the highlight throws.
				_viewer.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					layout.refreshNounInstances(true);
					layout.highlightSelection(0);
				} finally {
					_viewer.setCursor(null);
				}
			}
		}//if
	}
}
