/*
 * Wraps another MouseAdapter and forwards the click, press, release, enter and exit callbacks to
 * it, so a listener can be registered through this wrapper instead of directly. Wheel and motion
 * callbacks are not overridden and keep MouseAdapter's empty behaviour. Any Throwable from the
 * wrapped adapter, errors included, is caught and passed with Utils.getRootFrame() to a new
 * SafeSwing's handleException, so it does not leave the listener.
 */
package com.eltaren.presentation.adapters.mouse;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SafeMouseAdapter extends MouseAdapter{

	/**
	 * Receives every forwarded event; set once by the constructor.
	 */
	private MouseAdapter _realAdapter;

	public SafeMouseAdapter(MouseAdapter realAdapter){
		super();
		_realAdapter = realAdapter;
	}
	
	@Override
	public void mouseClicked(MouseEvent event){
		try{
			_realAdapter.mouseClicked(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void mouseReleased(MouseEvent event){
		try{
			_realAdapter.mouseReleased(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void mouseEntered(MouseEvent event){
		try{
			_realAdapter.mouseEntered(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void mouseExited(MouseEvent event){
		try{
			_realAdapter.mouseExited(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void mousePressed(MouseEvent event){
		try{
			_realAdapter.mousePressed(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

}
