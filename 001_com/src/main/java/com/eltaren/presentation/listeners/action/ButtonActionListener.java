/*
 * Runs a button component's task on a new thread, so the event thread is not held while the task
 * works.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.components.ButtonDescriptor;
import com.eltaren.presentation.components.SNComponent;

import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class ButtonActionListener implements ActionListener {

	private ButtonDescriptor _parent ;
	
	protected ButtonActionListener( SNComponent parent ) {
		// Throws ClassCastException unless the component is a ButtonDescriptor.
		_parent = ( ButtonDescriptor )parent ;
	}
	
	public void actionPerformed(final ActionEvent event) {
		if ( ((JComponent)event.getSource()).isEnabled() ) {
			Thread executionThread = new Thread() {
				{
					setName( "ButtonActionListener" ) ;
					setPriority( Thread.NORM_PRIORITY ) ;
				}

				public void run() {
					try {
						// The pointer position is read when the thread runs, and any error goes to
						// SafeSwing instead of being lost with the thread.
						_parent.runTask( MouseInfo.getPointerInfo().getLocation() ) ;
					} catch ( Throwable t ) {
						new SafeSwing().handleException( t ) ;
					}
				}
			} ;
			executionThread.start() ;
		}
	}
}
