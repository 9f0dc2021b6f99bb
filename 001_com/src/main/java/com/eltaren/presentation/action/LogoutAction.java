/*
 * Asks the console container to log out, passing false then true, and lets later actions run.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.IMConsole;

import java.util.Map;

public class LogoutAction extends Action {

	public LogoutAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
	}

	@Override
	public boolean doIt() {
		IMConsole.getContainer().logout(false, true);
		return false;
	}

}
