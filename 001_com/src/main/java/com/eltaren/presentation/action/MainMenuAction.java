/*
 * Fills the observer's menu from item maps. A map gives a separator (no "Label"), a nested submenu
 * ("Items"), a ">>" path that creates intermediate menus, or a plain or check-box item. Items
 * either go to a layout through "ActionItem" or run a "Method" through the listener factory with
 * this action attached.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.antialias.AACheckBoxMenuItem;
import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.antialias.AAMenuItem;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.listeners.action.ActionListenerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;

public class MainMenuAction extends Action{
	private List<Map<String, Object>> _menuItems;
	/**
	 * Splits a label path into menu levels; its length of 2 is why the code skips to indexOf + 2.
	 */
	private final static String SUB_MENU_SEPERATOR =  ">>"; 

	@SuppressWarnings("unchecked")
	public MainMenuAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
		_menuItems = (List<Map<String, Object>>)data.get("Items");
	}

	@Override
	public boolean doIt() {
		renderMenu(getObserver().getMenu(), _menuItems);
		return false;
	}
	

	@SuppressWarnings("unchecked")
	private void renderMenu(AAMenu menu, List<Map<String, Object>> items){
		// Holds menus created from ">>" paths, keyed by segment text alone, so a segment name seen
		// again reuses that menu even at another level. Each recursive call starts with a fresh
		// map.
		Map<String, AAMenu> lookup = new HashMap<String, AAMenu>();
		
		for (Map<String, Object> item : items){	
			String label = (String)item.get("Label");
			
			if (label == null){
				menu.addSeparator();
				continue;
			}
			
			if (item.get("Items") != null){
				Map<String, Object> results = getMnemonicCharAndLabel(label);
				String text = (String)results.get("label");
				char mnemonic = (Character)results.get("mnemonic");
				
				AAMenu subMenu = new AAMenu();
				renderMenu(subMenu, (List<Map<String, Object>>)item.get("Items"));
				menu.add(subMenu);
				subMenu.setText(text);
				// A zero mnemonic means the label had no marker, so none is set.
				if (mnemonic > 0){
					subMenu.setMnemonic(mnemonic);
				}
				
				continue;
			}
			
			if (label.contains(SUB_MENU_SEPERATOR)){
				AAMenu rootMenu = null;
				String parentItem = null;
				// For "Tools>>Export>>CSV" this makes or reuses "Tools" under menu and "Export"
				// under "Tools", leaving label "CSV" and rootMenu on "Export".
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
				
				rootMenu.add(createItem(item, label));
			} else {
				menu.add(createItem(item, null));
			}
		}
	}
		
	/**
	 * Clears every item and renders the item data again, so each layout is asked again whether it
	 * handles its menu actions.
	 */
	public void finished(){
		getObserver().getMenu().removeAll();
		doIt();
	}
	
	
	
	// The first single '&' marks the mnemonic; "&&" stands for a literal '&'
	private Map<String, Object> getMnemonicCharAndLabel(String label){
		char mnemonic = '\0';
		
		int i = label.indexOf('&');
		// Stops at a trailing '&' because no character follows it.
		while ((i >= 0) && (i < label.length() - 1)){
			
			char next = label.charAt(i+1);
			if (next != '&'){
				mnemonic = next;
				label = label.substring(0, i) + label.substring(i+1);
				break;
			} 
			// Skips past a "&&" pair: "A&&B &Open" gives mnemonic 'O' and label "A&B Open".
			i = label.indexOf('&', i+2);
		}
		label = label.replace("&&", "&");
		
		Map<String, Object> results = new HashMap<String, Object>();
		results.put("label", label);
		results.put("mnemonic", mnemonic);
		
		return results;
	}
	
	@SuppressWarnings("unchecked")
	private JMenuItem createItem(Map<String, Object> itemData, String label){
		JMenuItem item = null;
		if (itemData.get("Selected") != null){
			item = new AACheckBoxMenuItem();
			// Checked only when "Selected" equals the string "True"; any other value gives an
			// unchecked box.
			item.setSelected(itemData.get("Selected").equals("True"));
		} else {
			item = new AAMenuItem(); 
		}
		
		// A null label means no ">>" path was stripped, so the full "Label" is used.
		if (label == null){
			label = (String)itemData.get("Label");
		}
		Map<String, Object> results = getMnemonicCharAndLabel(label);
		String text = (String)results.get("label");
		char mnemonic = (Character)results.get("mnemonic");
		if (mnemonic > 0){
			item.setMnemonic(mnemonic);
		}
		item.setText(text);
		String icon = (String)itemData.get("Icon");
		if (icon != null){
			item.setIcon(IMConsole.getResourceFacade().getIcon((String)itemData.get("Icon")));
		}
		
		if (itemData.containsKey("ActionItem")){
			String actionItem = itemData.get("ActionItem").toString();
			SNLayout layout = getObserver().getApplication().getSelectedLayout();
			// Items the selected layout does not handle are disabled but keep their listener; the
			// selected application must have a selected layout.
			if (!layout.interestedInMenuAction(actionItem)){
				item.setEnabled(false);
			}			
			item.addActionListener(ActionListenerFactory.createMenuItemActionListener(actionItem, layout));
		}
		else {
			item.addActionListener(ActionListenerFactory.createActionComponentListener((String)itemData.get("Method"),
					 																	null,
                                                                                        getObserver(),
					 																	this));
		}
		if (itemData.containsKey("Enabled") && itemData.get("Enabled").equals("False")){
			item.setEnabled(false);
		}
		
		return item;
	}

	
}
