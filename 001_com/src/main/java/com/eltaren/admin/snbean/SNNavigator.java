/*
 * Builds a Navigator wrapped in an AAPanel, with border insets that default to zero; the parent is
 * wired as the item-click listener when it can receive those events.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.navigator.Navigator;
import com.eltaren.admin.bean.navigator.NavigatorItemClickedListener;
import com.eltaren.presentation.components.SNComponent;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

public class SNNavigator extends SNBean 
{
	public SNNavigator (SNComponent component){
		super(component, new Insets(0, 0, 0, 0));
	}

	public SNNavigator(SNComponent component, Insets border) {
		super(component, border);
	}

	public JComponent createBean() {

		Navigator n = new Navigator();

		// Parents that do not implement the listener interface get a navigator with no click
		// listener from here.
		if (this._parent instanceof NavigatorItemClickedListener)
			n.addNavigatorItemClickedListener((NavigatorItemClickedListener)this._parent);

		// The panel, not the Navigator itself, is returned, so the insets border surrounds the
		// whole navigator.
		AAPanel panel = new AAPanel(new BorderLayout(3, 0));
		panel.add(n, BorderLayout.CENTER);
		panel.setBorder(new EmptyBorder((Insets)this._additionalArgs[0]));
		return panel;
	}

}
