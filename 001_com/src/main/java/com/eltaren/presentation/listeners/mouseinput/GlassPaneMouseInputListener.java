package com.eltaren.presentation.listeners.mouseinput;

import com.eltaren.admin.bean.glasspane.SNGlassPane;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

/**
 * Forwards every mouse event to the glass pane. The flag is true only for mouseReleased and
 * mouseMoved; drags, presses, clicks, enters and exits pass false.
 */
public class GlassPaneMouseInputListener implements MouseInputListener 
{
	protected SNGlassPane _glassPane;
	
	protected GlassPaneMouseInputListener(SNGlassPane glassPane)
	{
		_glassPane = glassPane;
	}

	public void mouseClicked(MouseEvent e) 
	{
		//Tell the glassPane to handle the event
		 _glassPane.handleMouseEvent(e, false);
	}

	public void mouseEntered(MouseEvent e) 
	{
		//Tell the glassPane to handle the event
		 _glassPane.handleMouseEvent(e, false);
	}

	public void mouseExited(MouseEvent e) 
	{
		//Tell the glassPane to handle the event
		 _glassPane.handleMouseEvent(e, false);
	}

	public void mousePressed(MouseEvent e) 
	{
		//Tell the glassPane to handle the event
		 _glassPane.handleMouseEvent(e, false);
	}

	public void mouseReleased(MouseEvent e) 
	{
		//Tell the glassPane to handle the event
		 _glassPane.handleMouseEvent(e, true);
	}

	public void mouseDragged(MouseEvent e) 
	{
		//Tell the glassPane to handle the event
		 _glassPane.handleMouseEvent(e, false);
	}

	public void mouseMoved(MouseEvent e) 
	{
		//Tell the glassPane to handle the event
		 _glassPane.handleMouseEvent(e, true);
	}
	
		
}
