/*
 * Builds a popup menu from item maps and shows it at the click or pointer position in the
 * observer's component. A map without a label becomes a separator, ">>" in a label nests the item
 * under created or reused submenus, and each item runs its "Method" with its "Args" through the
 * listener factory. With "SendValue" set, an item's "Value" is appended to its arguments.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.antialias.AAMenuItem;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNLayoutWithNouns;
import com.eltaren.presentation.listeners.action.ActionListenerFactory;

import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class MenuAction extends Action {
	private final static String SUB_MENU_SEPERATOR =  ">>";
	
	private List<Map<String, Object>> _menuItems;
	/**
	 * True when "SendValue" is present and is not the string "False", so "True" or "Yes" both turn
	 * it on.
	 */
	private boolean _sendValue;

	@SuppressWarnings("unchecked")
	public MenuAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
		_menuItems = (List<Map<String, Object>>)data.get("Items");
		
		String value = (String)data.get("SendValue");
		if ((value != null) && (!value.equals("False"))){
			_sendValue = true;
		}		
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean doIt() {
		Map<String, AAMenu> lookup = new HashMap<String, AAMenu>();
		JPopupMenu menu = new JPopupMenu();
		
		menu.addPopupMenuListener(new PopupMenuListener(){
			public void popupMenuCanceled(PopupMenuEvent e){
            // Lets a noun layout know the popup closed without a choice.
            SNLayout layout = getObserver().getSNLayout();
            if ((layout != null) && (layout instanceof SNLayoutWithNouns)){
                    ((SNLayoutWithNouns)layout).popupCancelled();
            }
			}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e){}
			public void popupMenuWillBecomeVisible(PopupMenuEvent e){}
		});
		
		for (Map<String, Object> item : _menuItems){	
			String label = (String)item.get("Label");
			
			if (label == null){
				menu.addSeparator();
				continue;
			}
			
			List<Object> args = (List<Object>)item.get("Args");
			if (args == null){
				args = new ArrayList<Object>();
			}
			String value = (String)item.get("Value");
			if (_sendValue && (value != null)){
				// Copied first so the list held in the item data is not changed by the append:
				// "Args" [a] with value "v" gives [a, v].
				args = new ArrayList<Object>(args);
				args.add(value);
			}
			
			String icon = (String)item.get("Icon");
			boolean enabled = true;
			if ((item.get("Enabled") != null) && (item.get("Enabled").equals("False"))){
				enabled = false;				
			}
			
			if (label.contains(SUB_MENU_SEPERATOR)){
				AAMenu rootMenu = null;
				String parentItem = null;
				// Segments are keyed by text alone, so "Edit>>Copy" and "Edit>>Paste" share one
				// "Edit" submenu.
				while (label.contains(SUB_MENU_SEPERATOR)){
					String sub = label.substring(0, label.indexOf(SUB_MENU_SEPERATOR));
					if (!lookup.containsKey(sub)){
						rootMenu = new AAMenu();
						rootMenu.setText(sub);
						lookup.put(sub, rootMenu);
						if (parentItem == null){
							menu.add(rootMenu);
						} else {
							AAMenu parentMenu = lookup.get(parentItem);
							parentMenu.add(rootMenu);
						}
					} else {
						rootMenu = lookup.get(sub);
					}
					label = label.substring(label.indexOf(SUB_MENU_SEPERATOR) + 2);
					parentItem = sub;
				}
				if (rootMenu != null){
					rootMenu.add(createItem(label, (String)item.get("Method"), args, icon, enabled));
				}
			} else {
				menu.add(createItem(label, (String)item.get("Method"), args, icon, enabled));
			}
		}
		
		// The pointer's screen position is turned into component coordinates, but a click point
		// from the observer takes precedence.
		Point point = MouseInfo.getPointerInfo().getLocation();
		if ((getObserver() != null) && (getObserver().getComponent() != null)){
			SwingUtilities.convertPointFromScreen(point, getObserver().getComponent());
		}
		if ((getObserver() != null) && (getObserver().getClickPoint() != null)){
			point = getObserver().getClickPoint();
		}
		
		menu.show(getObserver().getComponent(), point.x, point.y);
		
		// show returns without waiting for a choice, so the wait cursor set by the dispatcher is
		// cleared here while the menu is open.
		IMConsole.getContainer().setCursor(null);
		return false;
	}
	

	/**
	 * Builds one item whose listener carries the item's method and arguments along with this
	 * action.
	 */
	private AAMenuItem createItem(String label, String method, List<Object> args, String icon, boolean enabled){
		AAMenuItem item = new AAMenuItem();
		item.setEnabled(enabled);
		item.setText(label);
		item.addActionListener(ActionListenerFactory.createActionComponentListener(method, args, getObserver(), this));
		if (icon != null){
			item.setIcon(IMConsole.getResourceFacade().getIcon(icon));
		}
		
		return item;
	}
}
