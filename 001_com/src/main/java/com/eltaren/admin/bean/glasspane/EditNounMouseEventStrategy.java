/*
 * Routes the input that the glass pane intercepts while a noun is being edited. Each mouse event
 * is re-targeted to the deepest component under the pointer, using the layout that the glass pane
 * reports as currently editing. The editing component receives the event directly. Presses on
 * cells of that noun's own SNTable are forwarded. Presses elsewhere move focus and end the edit
 * through stopEditing. Key events with Alt but without Ctrl or AltGr are consumed.
 */
package com.eltaren.admin.bean.glasspane;

import com.eltaren.admin.bean.SNTable;
import com.eltaren.presentation.containers.SNLayoutWithNouns;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public class EditNounMouseEventStrategy
	extends AbstractGlassPaneEventStrategy
{
	public EditNounMouseEventStrategy(SNGlassPane glassPane)
	{
		super(glassPane);
	}

	@Override
	public void handleMouseEvent(MouseEvent event, boolean sideToSide)
	{
		JLayeredPane layeredPane = _glassPane.getRootPane().getLayeredPane();
		
		SNLayoutWithNouns nounObjectPresentationGroup = 
				_glassPane.getCurrentEditingListTabGroup();

		Point glassPanePoint = event.getPoint();
		
		Point containerPoint = 
				SwingUtilities.convertPoint(
						_glassPane, glassPanePoint, layeredPane);

		// Points above the layered pane's origin are not forwarded; the point-recording step at
		// the end still runs.
		if (containerPoint.y >= 0)
		{ 
			Component component =
				SwingUtilities.getDeepestComponentAt(
						layeredPane, 
						containerPoint.x,
						containerPoint.y);

			if (component != null)
			{
				Point componentPoint = 
						SwingUtilities.convertPoint(
								_glassPane, 
								glassPanePoint,
								component);
				
				// The copy keeps the id, time, modifiers, click count and popup flag, but its
				// coordinates are relative to the target, so the target sees it as a direct event.
				MouseEvent newEvent =
					new MouseEvent(
						component,
						event.getID(),
						event.getWhen(),
						event.getModifiers(),
						componentPoint.x,
						componentPoint.y,
						event.getClickCount(),
						event.isPopupTrigger());

				// The in-place editing component gets every event type, so clicks and drags inside
				// it keep working normally.
				if (component.equals
					(nounObjectPresentationGroup.
							getNounInstanceEditingComponent()))
				{
					component.dispatchEvent(newEvent);
				}
				else
				{
					SNTable table = 
						(SNTable) SwingUtilities.getAncestorOfClass(
								SNTable.class, component);
					
					// A target outside the noun's own table ends editing on a press, or on a drag
					// when editingNoun() returns false; every other event type is dropped.
					if (table == null ||
						!table.equals
							(nounObjectPresentationGroup.
								getNounInstanceComponent()))
					{
						if (event.getID() == MouseEvent.MOUSE_PRESSED) 
						{
							if (component.isFocusable()) 
							{
								component.requestFocusInWindow();
							}
							nounObjectPresentationGroup.stopEditing();
						}
						else if (
							event.getID() == MouseEvent.MOUSE_DRAGGED &&
							nounObjectPresentationGroup.editingNoun() == false)
						{
							nounObjectPresentationGroup.stopEditing();
						}
					}
					else
					{
						// Inside the noun's table only presses matter. A press on a cell, where
						// columnAtPoint and rowAtPoint both return an index, is forwarded. A press
						// in the table's empty area past the last row stops editing instead.
						if (event.getID() == MouseEvent.MOUSE_PRESSED)
						{
						    Point pt = SwingUtilities
						    		.convertPoint(_glassPane, glassPanePoint, table.getBodyTable());

						    boolean insideTable =
							    pt.getX() > -1 &&
							    pt.getY() > -1 &&
							    table.getBodyTable().columnAtPoint(pt) != -1 &&
							    table.getBodyTable().rowAtPoint(pt) != -1;
						    
							if (insideTable)
							{
								component.dispatchEvent(newEvent);
							}
							else 
							{
								if (component.isFocusable())
								{
									component.requestFocusInWindow();
								}
								nounObjectPresentationGroup.stopEditing();
							}
						}
					}
				}	
			}
		}
		
        // When sideToSide is true, the pointer location is stored on the glass pane and a repaint
        // is requested.
        if (sideToSide == true)
        {
    		_glassPane.setPoint(glassPanePoint);
    		_glassPane.repaint();
        }
	}

	
	@Override
	public void handleKeyEvent(KeyEvent event)
	{
		// Consume Alt-modified events while editing, with or without Shift; Ctrl+Alt and AltGr
		// still type characters.
		int mods = event.getModifiersEx();
		// For example, Alt+F is consumed, while Ctrl+Alt+E and AltGr keys are left to produce
		// their characters.
		if ((mods & KeyEvent.ALT_DOWN_MASK) != 0
				&& (mods & (KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_GRAPH_DOWN_MASK)) == 0)
		{
			event.consume();
		}
	}	
}
