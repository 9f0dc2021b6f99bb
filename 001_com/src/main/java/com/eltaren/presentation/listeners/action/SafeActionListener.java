/*
 * ActionListener version of SafeAction: it passes each event to the wrapped listener and sends any
 * Throwable to a new SafeSwing handler along with the root frame.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SafeActionListener implements ActionListener {
	private ActionListener _realListener;

	public SafeActionListener(ActionListener realListener) {
		_realListener = realListener;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			_realListener.actionPerformed(event);
		} catch (Throwable t) {
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}
}
