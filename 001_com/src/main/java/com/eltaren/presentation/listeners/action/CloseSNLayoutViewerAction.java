/*
 * Action bound to CloseReportTab for an SNLayoutViewer; it disposes the viewer it was built with
 * and ignores the event.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.SNLayoutViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CloseSNLayoutViewerAction extends AbstractAction {

	private static final long serialVersionUID = -4171911581595115742L;
	private SNLayoutViewer _viewer = null;

	public CloseSNLayoutViewerAction( SNLayoutViewer viewer ) {
		super();
		this._viewer = viewer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		_viewer.dispose();
	}
}
