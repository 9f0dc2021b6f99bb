/*
 * Builds the action listeners used by buttons, menu items, progress dialogs and layouts, wrapping
 * each one in SafeActionListener. Each method passes its arguments straight to the matching
 * listener's constructor. ButtonActionListener, BtnCancelActionListener,
 * DelayedPopulateButtonActionListener and ActionComponentListener have protected constructors, so
 * code outside this package gets them only through these methods.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.ProgressDialog;
import com.eltaren.presentation.action.Action;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNLayoutWithNouns;
import com.eltaren.presentation.containers.SNTab;

import java.awt.event.ActionListener;
import java.util.List;

public class ActionListenerFactory {

	public static ActionListener createButtonActionListener(SNComponent component ) {
		// The component must be a ButtonDescriptor, because that listener's constructor casts it.
		return new SafeActionListener(new ButtonActionListener(component));
	}

	public static ActionListener createBtnCancelActionListener(String cancelToken, ProgressDialog dialog ) {
		// A null cancel token makes the listener close the dialog locally instead of calling the
		// server.
		return new SafeActionListener(new BtnCancelActionListener(cancelToken, dialog));
	}

	public static ActionListener createMenuItemActionListener(String helpID, SNLayout viewer) {
		return new SafeActionListener(new MenuItemActionListener(helpID, viewer));
	}

	public static ActionListener createActionComponentListener(String api, List<Object> args, ActionObserver o, Action action) {
		return new SafeActionListener(new ActionComponentListener(api, args, o, action));
	}

	public static ActionListener createSNLayoutWithNounsActionListener(SNLayoutWithNouns layout) {
		return new SafeActionListener(new SNLayoutWithNounsActionListener(layout));
	}

	public static ActionListener createDelayedPopulateButtonActionListener(SNLayout layout, SNTab tab ) {
		return new SafeActionListener(new DelayedPopulateButtonActionListener( layout, tab ));
	}

	public static ActionListener createSaveButtonActionListener(SNTab tab) {
		return new SafeActionListener(new SaveButtonActionListener(tab));
	}

}
