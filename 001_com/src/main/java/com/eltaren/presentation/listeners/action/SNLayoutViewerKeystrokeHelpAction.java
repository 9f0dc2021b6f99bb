/*
 * Keystroke action bound to one layout viewer; when fired, it only asks that viewer to launch its
 * help, and the event itself is ignored.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.SNLayoutViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SNLayoutViewerKeystrokeHelpAction extends AbstractAction {
	private static final long serialVersionUID = -7565890676885958395L;
	private SNLayoutViewer _viewer;
	
	public SNLayoutViewerKeystrokeHelpAction(SNLayoutViewer viewer) {
		_viewer = viewer;
	}
	
	public void actionPerformed(ActionEvent event) {
		_viewer.launchHelp();
	}
}
