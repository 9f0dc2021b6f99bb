/*
 * Right-clicking a tree selects the node under the pointer, then hands the click to the inherited
 * context menu handling.
 */
package com.eltaren.presentation.listeners.mouse;

import com.eltaren.presentation.containers.SNLayout;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class SNTreeContextMenuListener extends ContextMenuClickListener
{
	public SNTreeContextMenuListener(Component component, String sppopup, SNLayout layout) 
	{
		super(component, sppopup, layout);
	}
	
	public SNTreeContextMenuListener(Component component, String sppopup) 
	{
		super(component, sppopup);
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		_p = e.getPoint();
		TreePath path = ((JTree)_component).getPathForLocation((int)_p.getX(), (int)_p.getY());
		// Only the right button changes the selection; path is null when no row lies under the
		// point.
		if (e.getButton() == MouseEvent.BUTTON3)
			((JTree)_component).setSelectionPath(path);
		super.mouseClicked(e);
	}
}
