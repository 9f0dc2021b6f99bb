/*
 * Wraps another Swing Action so that any Throwable it throws, errors included, is caught and
 * passed to a new SafeSwing handler along with the root frame.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class SafeAction extends AbstractAction {
	
	private static final long serialVersionUID = -5612304894895252865L;
	private Action _realAction;
	
	public SafeAction(Action realAction) {
		_realAction = realAction;
	}
	
	public void actionPerformed(ActionEvent event) {
		try {
			_realAction.actionPerformed(event);
		} catch (Throwable t) {
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}
}
