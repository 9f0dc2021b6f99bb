/*
 * Shows HTML or other content in a viewer dialog with the given title and MIME type, adding one
 * button for each entry of "Items".
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.HTMLViewer;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.action.ActionListenerFactory;

import java.util.List;
import java.util.Map;

public class HTMLBoxAction extends Action{
	
	private String _title;
	private String _content;
	private String _mimeType;
	/**
	 * Optional; null means no extra buttons.
	 */
	private List<Map<String, Object>> _buttonItems;
	
	@SuppressWarnings("unchecked")
	public HTMLBoxAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
		
		_content = (String)data.get("Content");
		_title = (String)data.get("Title");
		_mimeType = (String)data.get("MimeType");
		_buttonItems = (List<Map<String, Object>>)data.get("Items");
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean doIt() {
		HTMLViewer dialog = new HTMLViewer(_content, _title, _mimeType);
		
		if (_buttonItems != null){
			for (Map<String, Object> data : _buttonItems){
				String label = (String)data.get("Label");
			    String method = (String)data.get("Method");
				
				// Each button runs its "Method" with no fixed arguments through the same observer,
				// with this action passed along to the listener.
				dialog.addButton(label, ActionListenerFactory.createActionComponentListener(method, null, getObserver(), this));
			}
		}		
		
		Utils.centreWindow(dialog);
		dialog.setVisible(true);
		return false;
	}

}
