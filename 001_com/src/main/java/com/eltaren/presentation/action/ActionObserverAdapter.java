/*
 * No-op ActionObserver for actions started without a component or layout: each method returns null
 * or does nothing, so Action.getArguments yields an empty list.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;

import java.awt.Component;
import java.awt.Point;

public class ActionObserverAdapter implements ActionObserver {

	@Override
	public void refresh() {
	}

	@Override
	public Point getClickPoint() {
		return null;
	}

	@Override
	public Component getComponent() {
		return null;
	}

	@Override
	public SNLayout getSNLayout() {
		return null;
	}

	@Override
	public AAMenu getMenu() {
		return null;
	}

	@Override
	public SNApplication getApplication() {
		// Only the application is real, taken from the console's current selection.
		return IMConsole.getContainer().getSelectedApplication();
	}

}
