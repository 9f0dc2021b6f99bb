/*
 * Input strategy used while an error speech bubble is displayed. Mouse events over the bubble
 * returned by the glass pane are re-targeted to it with converted coordinates, and every other
 * mouse event is dropped. Key events are left untouched.
 */
package com.eltaren.admin.bean.glasspane;

import com.eltaren.admin.bean.SpeechBubble;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public class InErrorEventStrategy
	extends AbstractGlassPaneEventStrategy
{
	public InErrorEventStrategy(SNGlassPane glassPane)
	{
		super(glassPane);
	}


	@Override
	public void handleMouseEvent(MouseEvent event, boolean glassPaneVisible)
	{

		JLayeredPane layeredPane = _glassPane.getRootPane().getLayeredPane();

		SpeechBubble bubble = _glassPane.getSpeechBubble();
		
		Point glassPanePoint = event.getPoint();
		
		Point containerPoint = 
				SwingUtilities.convertPoint(_glassPane, glassPanePoint, layeredPane);

		// Points above the layered pane's origin are skipped entirely.
		if (containerPoint.y >= 0)
		{ 
			Component component =
				SwingUtilities.getDeepestComponentAt(
						layeredPane, 
						containerPoint.x,
						containerPoint.y);

			if (component != null)
			{
				
				// The comparison uses the deepest component, so a point over a child component
				// inside the bubble does not match, and only the bubble itself receives events.
				if (component.equals(bubble))
				{
					Point componentPoint = 
						SwingUtilities.convertPoint(_glassPane, glassPanePoint, component);
	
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
	
					component.dispatchEvent(newEvent);
					
				}
			}
		}
		

        // With glassPaneVisible true, the pointer location is stored on the glass pane and a
        // repaint is requested.
        if (glassPaneVisible == true)
        {
    		_glassPane.setPoint(glassPanePoint);
    		_glassPane.repaint();
        }
	}

	@Override
	public void handleKeyEvent(KeyEvent event) { }

}
