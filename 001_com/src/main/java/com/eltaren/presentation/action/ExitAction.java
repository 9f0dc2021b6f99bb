/*
 * Sends a window-closing event to the root frame so its close handlers run, then ends the program
 * with exit status 0.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.util.Utils;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Map;

public class ExitAction extends Action {

	public ExitAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
	}

	@Override
	public boolean doIt() {
		WindowEvent wev = new WindowEvent(new Window(Utils.getRootFrame()), WindowEvent.WINDOW_CLOSING);
		Utils.getRootFrame().dispatchEvent(wev);
		System.exit(0);
		// Not reached once exit succeeds.
		return false;
	}

}
