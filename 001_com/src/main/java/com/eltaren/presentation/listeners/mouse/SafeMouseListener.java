/*
 * Wraps another MouseListener and forwards each of the five mouse callbacks to it unchanged. Any
 * Throwable the wrapped listener throws, Errors included, is caught and handed to
 * SafeSwing.handleException with the root frame, so it does not escape to the code that dispatched
 * the event.
 */
package com.eltaren.presentation.listeners.mouse;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class SafeMouseListener implements MouseListener 
{
	private MouseListener _realListener;
	
	public SafeMouseListener(MouseListener mouseListener)
	{
		_realListener = mouseListener;
	}

	public void mouseClicked(MouseEvent e) 
	{
		try
		{
			_realListener.mouseClicked(e);
		}
		catch(Throwable t)
		{
			// A new SafeSwing is made for each failure, and nothing is rethrown, so the caller
			// returns normally.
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
}
