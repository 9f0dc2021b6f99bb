/*
 * Sends toolbar button clicks to the owning noun layout by comparing the clicked button's tooltip
 * with the localized captions for add, copy and refresh.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.containers.SNLayoutWithNouns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SNLayoutWithNounsActionListener implements ActionListener {
	
	SNLayoutWithNouns _parent;
	
	protected SNLayoutWithNounsActionListener(SNLayoutWithNouns parent) {
		_parent = parent;
	}
	
	public void actionPerformed(ActionEvent event) {
		try {
			// The event source is cast to AAButton, so this listener only fits AAButtons. The
			// tooltip text picks the action, and a tooltip that matches none of the three captions
			// does nothing.
			AAButton button = (AAButton) event.getSource();
			String tooltip = button.getToolTipText();
			if (tooltip.equals(Utils.localizeCaption("[btn.add]"))) {
				_parent.createNoun();
			} 
			else if (tooltip.equals(Utils.localizeCaption("[btn.copy]"))) {
				_parent.copyNoun();
			} 
			else if (tooltip.equals(Utils.localizeCaption("[btn.refresh]"))) {
				_parent.reload();
			}
		} catch (RuntimeException t) {
			throw t;
		}
	}// actionPerformed
}
