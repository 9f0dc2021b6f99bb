/*
 * Wraps another tree-selection listener so that anything it throws, errors included, is caught and
 * handed to SafeSwing's exception handler with the root frame instead of escaping into event
 * dispatch.
 */
package com.eltaren.presentation.listeners.treeselection;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class SafeTreeSelectionListener implements TreeSelectionListener {

	private TreeSelectionListener _realListener;

	public SafeTreeSelectionListener(TreeSelectionListener realListener) {
		_realListener = realListener;
	}
	
	@Override
	public void valueChanged(TreeSelectionEvent event) {
		try {
			_realListener.valueChanged(event);
		} 
		catch (Throwable e) {
			// Catching Throwable keeps later selection events flowing after the wrapped listener
			// fails once.
			new SafeSwing().handleException(Utils.getRootFrame(), e);
		}
	}

}
