/*
 * Static factory for 24 by 24 toolbar buttons with rollover, a tooltip, one action listener and an
 * icon looked up by name through the console's resource facade; instances cannot be created.
 */
package com.eltaren.admin.util;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.form.IMConsole;

import java.awt.Dimension;
import java.awt.event.ActionListener;

public class ToolbarUtils {
	
	private ToolbarUtils() {
	}
	
	public static AAButton createToolbarButton(String tip, ActionListener listener, String icon) {
		AAButton button = new AAButton();
		button.setToolTipText(tip);
		button.addActionListener(listener);
		button.setIcon(IMConsole.getResourceFacade().getIcon(icon));
		button.setPreferredSize(new Dimension(24, 24));
		button.setRolloverEnabled(true);
		return button;
	}

}
