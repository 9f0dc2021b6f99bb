/*
 * Forwards a menu click to the layout it was built for, passing the stored menu item string so the
 * layout's performMenuAction decides what to do.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.presentation.containers.SNLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MenuItemActionListener implements ActionListener {
	
	private SNLayout _layout;
	private String _menuItem;
	
	protected MenuItemActionListener(String menuItem, SNLayout layout) {
		_layout = layout;
		_menuItem = menuItem;
	}
	
	public void actionPerformed(ActionEvent event) {
		_layout.performMenuAction(_menuItem);
	}
}
