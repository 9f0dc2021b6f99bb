/*
 * Shows a message viewer with the "Message" and "Title" entries from the action data, centred by
 * the shared utility, and lets later actions run.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.MessageViewer;
import com.eltaren.admin.util.Utils;

import java.util.Map;

public class MessageBoxAction extends Action {

	private String _title;
	private String _message;
	
	@SuppressWarnings("unchecked")
	public MessageBoxAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
		_message = (String)data.get("Message");
		_title = (String)data.get("Title");
	}

	@Override
	public boolean doIt() {
		MessageViewer viewer = new MessageViewer(_message, _title);
		Utils.centreWindow(viewer);
		viewer.setVisible(true);
		return false;
	}

}
