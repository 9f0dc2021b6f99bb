/*
 * Handles a progress dialog's cancel button. Without a token it marks the dialog cancelled and
 * hides it; with a token it asks the server to cancel that task.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.ProgressDialog;
import com.eltaren.presentation.Server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BtnCancelActionListener implements ActionListener {
	
	private String _cancelToken = null ;
	private ProgressDialog _dialog = null ;
	
	protected BtnCancelActionListener( String cancelToken, ProgressDialog dialog ) {
		_cancelToken = cancelToken ;
		_dialog = dialog ;
	}
	
	public void actionPerformed(ActionEvent e) {
		if ( _cancelToken == null ) { 
			_dialog.setCancelled( true ) ;
			_dialog.setVisible(false) ;
		} else {
			try {
				// Disabled to block repeat requests; it is re-enabled only if the call throws, and
				// the exception is then rethrown.
				_dialog.setCancelButtonEnabled( false ) ;
				Server.runAPI("TaskCancel", _cancelToken ) ;
			} catch ( RuntimeException rte ) {
				_dialog.setCancelButtonEnabled( true ) ;
				throw rte ;
			}
		}
	}
	
}
