/*
 * Shows an about dialog over the root frame, titled from the "Title" entry of the action data,
 * then returns false so later actions in the same list still run.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.AboutDialog;
import com.eltaren.admin.util.Utils;

import java.util.Map;

public class AboutBoxAction extends Action{

	private String _title;
	
	@SuppressWarnings("unchecked")
	public AboutBoxAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
		_title = (String)data.get("Title");
	}

	@Override
	public boolean doIt() {
		AboutDialog dialog = new AboutDialog(Utils.getRootFrame(), true);
		dialog.setTitle(_title);
		Utils.centreWindow(dialog);
		dialog.setVisible(true);
		
		return false;
	}

}
