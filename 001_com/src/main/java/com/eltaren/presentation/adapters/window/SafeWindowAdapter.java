/*
 * Wraps a WindowAdapter and forwards each window callback to it: the WindowListener ones,
 * windowStateChanged and the two focus callbacks. Because WindowAdapter implements WindowListener,
 * WindowStateListener and WindowFocusListener, this wrapper can be registered as any of them. Any
 * Throwable the wrapped adapter throws is caught and passed with Utils.getRootFrame() to a new
 * SafeSwing's handleException instead of leaving the handler.
 */
package com.eltaren.presentation.adapters.window;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SafeWindowAdapter extends WindowAdapter{

	/**
	 * Target of every forwarded event; set once in the constructor and never replaced.
	 */
	private WindowAdapter _realAdapter;

	public SafeWindowAdapter(WindowAdapter realAdapter){
		super();
		_realAdapter = realAdapter;
	}
	
	@Override
	public void windowActivated(WindowEvent event){
		try{
			_realAdapter.windowActivated(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void windowClosed(WindowEvent event){
		try{
			_realAdapter.windowClosed(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void windowClosing(WindowEvent event){
		try{
			_realAdapter.windowClosing(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void windowDeactivated(WindowEvent event){
		try{
			_realAdapter.windowDeactivated(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void windowDeiconified(WindowEvent event){
		try{
			_realAdapter.windowDeiconified(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void windowIconified(WindowEvent event){
		try{
			_realAdapter.windowIconified(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void windowOpened(WindowEvent event){
		try{
			_realAdapter.windowOpened(event);
		}
		catch (Throwable e){ 
			// Only this callback also prints the stack trace to standard error before handing the
			// Throwable on.
			e.printStackTrace();
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void windowStateChanged(WindowEvent event){
		try{
			_realAdapter.windowStateChanged(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}
	
	/**
	 * Focus callbacks reach the wrapped adapter only if this wrapper is also registered as a
	 * WindowFocusListener.
	 */
	@Override
	public void windowGainedFocus(WindowEvent event) {
		try{
			_realAdapter.windowGainedFocus(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	};
	
	@Override
	public void windowLostFocus(WindowEvent event) {
		try{
			_realAdapter.windowLostFocus(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	};
}
