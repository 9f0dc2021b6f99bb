/*
 * Opens the console's help through its container and lets later actions run.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.IMConsole;

import java.util.Map;

public class HelpDialogAction extends Action {

	public HelpDialogAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
	}

	@Override
	public boolean doIt() {
		IMConsole.getContainer().launchHelp();
		return false;
	}

}
