/*
 * Applies the same guard as SafeMouseListener, but for MouseInputListener. Each of the seven
 * callbacks, motion included, is forwarded to the wrapped listener inside a try block that catches
 * any Throwable and passes it to SafeSwing.handleException with the root frame.
 */
package com.eltaren.presentation.listeners.mouseinput;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

public class SafeMouseInputListener implements MouseInputListener 
{
	/**
	 * Set once in the constructor. If it were null, every callback would throw, and that exception
	 * would itself be caught and reported.
	 */
	private MouseInputListener _realListener;
	
	public SafeMouseInputListener(MouseInputListener mouseInputListener)
	{
		_realListener = mouseInputListener;
	}

	public void mouseClicked(MouseEvent e) 
	{
		try
		{
			_realListener.mouseClicked(e);
		}
		catch(Throwable t)
		{
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}

	public void mouseEntered(MouseEvent e) 
	{
		try
		{
			_realListener.mouseEntered(e);
		}
		catch(Throwable t)
		{
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}

	public void mouseExited(MouseEvent e) 
	{
		try
		{
			_realListener.mouseExited(e);
		}
		catch(Throwable t)
		{
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}

	public void mousePressed(MouseEvent e) 
	{
		try
		{
			_realListener.mousePressed(e);
		}
		catch(Throwable t)
		{
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}

	public void mouseReleased(MouseEvent e) 
	{
		try
		{
			_realListener.mouseReleased(e);
		}
		catch(Throwable t)
		{
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}

	/**
	 * Drag and move events arrive often, so a failing wrapped listener here can report an
	 * exception on every motion event.
	 */
	public void mouseDragged(MouseEvent e) 
	{
		try
		{
			_realListener.mouseDragged(e);
		}
		catch(Throwable t)
		{
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}

	public void mouseMoved(MouseEvent e) 
	{
		try
		{
			_realListener.mouseMoved(e);
		}
		catch(Throwable t)
		{
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}
}
