/*
 * Forwards each property change event to the wrapped listener. Any Throwable it throws is caught
 * and passed to SafeSwing.handleException with the root frame instead of propagating to whoever
 * fired the event.
 */
package com.eltaren.presentation.listeners.propertychange;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SafePropertyChangeListener implements PropertyChangeListener
{
	private PropertyChangeListener _realListener;
	
	public SafePropertyChangeListener(PropertyChangeListener propertyChangeListener)
	{
		_realListener = propertyChangeListener;
	}

	public void propertyChange(PropertyChangeEvent evt) 
	{
		try
		{
			_realListener.propertyChange(evt);
		}

		catch(Throwable t)
		{
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}
	}

}
