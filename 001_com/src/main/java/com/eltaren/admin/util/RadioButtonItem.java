/*
 * Holds one radio choice's label, tooltip and status message; all three are set only by the
 * constructor and exposed through getters.
 */
package com.eltaren.admin.util;

public class RadioButtonItem {
	private String _label;
	private String _tooltip;
	private String _statusmsg;
	
	public RadioButtonItem(String label, String tooltip, String statusMsg) {
		_label = label;
		_tooltip = tooltip;
		_statusmsg = statusMsg;
	}
	
	public String getLabel() {
		return _label;
	}
	
	public String getTooltip() {
		return _tooltip;
	}
	
	public String getStatusMessage() {
		return _statusmsg;
	}
}
