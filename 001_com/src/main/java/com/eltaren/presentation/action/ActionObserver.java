package com.eltaren.presentation.action;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;

import java.awt.Component;
import java.awt.Point;

/**
 * Callbacks an action uses to reach its caller: the click point and component for placing popups,
 * the layout and menu to fill, and a refresh hook.
 */
public interface ActionObserver {
	public void refresh();
	public Point getClickPoint();
	public Component getComponent();	
	public SNLayout getSNLayout();
	public AAMenu getMenu();
	public SNApplication getApplication();
}
