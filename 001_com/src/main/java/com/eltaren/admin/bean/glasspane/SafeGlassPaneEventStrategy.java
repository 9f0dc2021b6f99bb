/*
 * Decorator that runs another strategy's handler and catches any Throwable, passing it with the
 * root frame to SafeSwing.handleException. An error inside a handler therefore does not propagate
 * out of the glass pane's locked dispatch.
 */
package com.eltaren.admin.bean.glasspane;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class SafeGlassPaneEventStrategy
	implements IGlassPaneEventStrategy
{
	private IGlassPaneEventStrategy _realStrategy;
	
	public SafeGlassPaneEventStrategy(IGlassPaneEventStrategy actualStrategy)
	{
		_realStrategy = actualStrategy;
	}
	
	@Override
	public void handleKeyEvent(KeyEvent event)
	{
		try
		{
			_realStrategy.handleKeyEvent(event);
		}
		catch (Throwable t)
		{
			(new SafeSwing()).handleException(Utils.getRootFrame(),t);
		}
	}

	@Override
	public void handleMouseEvent(MouseEvent event, boolean glassPaneVisible)
	{
		try
		{
			_realStrategy.handleMouseEvent(event, glassPaneVisible);
		}
		catch (Throwable t)
		{
			(new SafeSwing()).handleException(Utils.getRootFrame(),t);
		}
	}

}
