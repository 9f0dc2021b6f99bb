/*
 * Routes an Enter key press in a popup layout viewer to the leaf components of the viewer's
 * current tab, and only when the layout has at least one tab.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.SNLayoutViewer;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

// popup viewer ENTER Key presses go here instead of on console...
public class SNLayoutViewerKeystrokeEnterAction extends AbstractAction{
	private static final long serialVersionUID = 5600333892300788578L;
	private SNLayoutViewer _viewer;
	
	public SNLayoutViewerKeystrokeEnterAction(SNLayoutViewer viewer) {
		_viewer = viewer;
	}
	
	public void actionPerformed(ActionEvent event) {
		SNLayout layout = _viewer.getSNLayout();
		if(layout.getNoTabs() > 0 ){
			SNTab tab = layout.getCurrentTab();
			// The while loop has an empty body: each leaf component is offered Enter in turn, and
			// the loop stops at the first whose handleDefaultEnter returns true; if none does,
			// nothing happens.
			Iterator i = tab.getLeafSNComponents().iterator();
			while(i.hasNext() && false == ((SNComponent)i.next()).handleDefaultEnter());
		}
	}

}
