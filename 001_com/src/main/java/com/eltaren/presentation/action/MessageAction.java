/*
 * Sends the "Message" with its "Args" to one layout: the one named in "To", or the selected layout
 * of the selected application when "To" is absent or empty.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageAction extends Action {

	public MessageAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean doIt() {
		String to = (String)getData().get("To");
		SNLayout layout = null;
		if ((to != null) && (!to.equals(""))){
			layout = IMConsole.getContainer().findLayout(to);			
		} else {
			layout = IMConsole.getContainer().getSelectedApplication().getSelectedLayout();
		}
		// If no layout is found, nothing is sent and no error is raised.
		if (layout != null){
			List<Object> args = (List<Object>)getData().get("Args");
			if (args == null){
				args = new ArrayList<Object>();
			}
			layout.dispatchMessage((String)getData().get("Message"), args);
		}
		return false;
	}

}
